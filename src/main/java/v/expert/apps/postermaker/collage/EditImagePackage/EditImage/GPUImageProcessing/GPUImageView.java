package v.expert.apps.postermaker.collage.EditImagePackage.EditImage.GPUImageProcessing;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Shows the picture through the current filter. requestRender() filters it again after the
 * filter's value has changed; capture() gives the filtered picture.
 */
public class GPUImageView extends ImageView {
    private Bitmap mImage, mRendered;
    private GPUImageFilter mFilter = new GPUImageFilter();

    public GPUImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_XY);
    }

    public void setImage(Bitmap bitmap) {
        mImage = bitmap;
        requestRender();
    }

    public void setFilter(GPUImageFilter filter) {
        mFilter = filter;
    }

    public void requestRender() {
        mRendered = mImage == null ? null : mFilter.apply(mImage);
        setImageBitmap(mRendered);
    }

    public Bitmap capture() throws InterruptedException {
        return mRendered;
    }
}
