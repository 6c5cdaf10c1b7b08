package v.expert.apps.postermaker.collage.EditImagePackage.EditImage.GPUImageProcessing;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class GPUImageView extends ImageView {
    Bitmap image;

    public GPUImageView(Context context) {
        super(context);
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
        setImageBitmap(bitmap);
    }

    public void setFilter(GPUImageFilter filter) {
    }

    public void requestRender() {
    }

    public Bitmap capture() throws InterruptedException {
        return image;
    }
}
