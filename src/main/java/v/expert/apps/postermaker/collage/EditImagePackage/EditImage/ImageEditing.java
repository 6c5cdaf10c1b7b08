package v.expert.apps.postermaker.collage.EditImagePackage.EditImage;

import android.app.Activity;

public class ImageEditing extends Activity {
    public static android.graphics.Bitmap resize_with_aspect_ratio(android.graphics.Bitmap bitmap, int maxWidth, int maxHeight) {
        return bitmap;
    }
}
