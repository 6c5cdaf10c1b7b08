/*
 * Scales each colour channel by the contrast value around a fixed midpoint using one colour
 * matrix.
 */
package v.expert.apps.postermaker.collage.EditImagePackage.EditImage.GPUImageProcessing;

import android.graphics.ColorMatrix;

/** Contrast 0..4 (1 = unchanged): each channel moves away from or toward mid grey. */
public class GPUImageContrastFilter extends GPUImageFilter {
    private float mContrast;

    public GPUImageContrastFilter(float contrast) {
        mContrast = contrast;
    }

    public void setContrast(float contrast) {
        mContrast = contrast;
    }

    @Override
    protected ColorMatrix getColorMatrix() {
        // The offset keeps 128 fixed, since c×128 + 128(1−c) = 128. With a contrast of 2, a
        // channel at 200 becomes 400−128 = 272, which is clamped to 255.
        float t = 128f * (1f - mContrast);
        return new ColorMatrix(new float[]{
                mContrast, 0, 0, 0, t,
                0, mContrast, 0, 0, t,
                0, 0, mContrast, 0, t,
                0, 0, 0, 1, 0});
    }
}
