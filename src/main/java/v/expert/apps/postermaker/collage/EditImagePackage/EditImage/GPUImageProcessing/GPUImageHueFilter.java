/*
 * Rotates colours with a matrix built from the cosine and sine of the hue angle. Alpha and the
 * offsets are untouched.
 */
package v.expert.apps.postermaker.collage.EditImagePackage.EditImage.GPUImageProcessing;

import android.graphics.ColorMatrix;

/** Hue turned by 0..360 degrees around the grey axis, keeping the luminance. */
public class GPUImageHueFilter extends GPUImageFilter {
    private float mHue;

    public GPUImageHueFilter(float hue) {
        mHue = hue;
    }

    public void setHue(float hue) {
        mHue = hue;
    }

    @Override
    protected ColorMatrix getColorMatrix() {
        // At 0 degrees, c=1 and s=0. The first row becomes 0.213+0.787=1, 0 and 0, so the matrix
        // is the identity. 360 degrees gives the same result.
        float c = (float) Math.cos(Math.toRadians(mHue)), s = (float) Math.sin(Math.toRadians(mHue));
        return new ColorMatrix(new float[]{
                0.213f + c * 0.787f - s * 0.213f, 0.715f - c * 0.715f - s * 0.715f, 0.072f - c * 0.072f + s * 0.928f, 0, 0,
                0.213f - c * 0.213f + s * 0.143f, 0.715f + c * 0.285f + s * 0.140f, 0.072f - c * 0.072f - s * 0.283f, 0, 0,
                0.213f - c * 0.213f - s * 0.787f, 0.715f - c * 0.715f + s * 0.715f, 0.072f + c * 0.928f + s * 0.072f, 0, 0,
                0, 0, 0, 1, 0});
    }
}
