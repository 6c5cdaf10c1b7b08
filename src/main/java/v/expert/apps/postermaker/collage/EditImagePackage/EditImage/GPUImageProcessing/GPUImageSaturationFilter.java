/*
 * Builds a new saturation matrix on each call, so a value set through setSaturation applies at the
 * next render.
 */
package v.expert.apps.postermaker.collage.EditImagePackage.EditImage.GPUImageProcessing;

import android.graphics.ColorMatrix;

/** Saturation 0..2 (0 = grey, 1 = unchanged). */
public class GPUImageSaturationFilter extends GPUImageFilter {
    private float mSaturation;

    public GPUImageSaturationFilter(float saturation) {
        mSaturation = saturation;
    }

    public void setSaturation(float saturation) {
        mSaturation = saturation;
    }

    @Override
    protected ColorMatrix getColorMatrix() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(mSaturation);
        return matrix;
    }
}
