package v.expert.apps.postermaker.collage.EditImagePackage.EditImage.GPUImageProcessing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * A picture filter. There is no OpenGL here, so it is computed on the CPU: the subclasses give a
 * colour matrix (the sharpen filter convolves the pixels instead). This base filter changes nothing.
 */
public class GPUImageFilter {

    protected ColorMatrix getColorMatrix() {
        return new ColorMatrix();
    }

    /** A filtered copy of the picture. */
    public Bitmap apply(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(getColorMatrix()));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }
}
