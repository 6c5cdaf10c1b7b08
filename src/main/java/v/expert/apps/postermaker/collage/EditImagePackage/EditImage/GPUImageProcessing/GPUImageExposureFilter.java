/*
 * Multiplies red, green and blue by a power of two with a scale matrix.
 */
package v.expert.apps.postermaker.collage.EditImagePackage.EditImage.GPUImageProcessing;

import android.graphics.ColorMatrix;

/** Exposure in stops (0 = unchanged): each channel is multiplied by 2^exposure. */
public class GPUImageExposureFilter extends GPUImageFilter {
    private float mExposure;

    public GPUImageExposureFilter(float exposure) {
        mExposure = exposure;
    }

    public void setExposure(float exposure) {
        mExposure = exposure;
    }

    @Override
    protected ColorMatrix getColorMatrix() {
        ColorMatrix matrix = new ColorMatrix();
        // An exposure of 1 doubles each channel, −1 halves it, and 0 gives 1. The alpha scale
        // stays 1.
        float scale = (float) Math.pow(2, mExposure);
        matrix.setScale(scale, scale, scale, 1f);
        return matrix;
    }
}
