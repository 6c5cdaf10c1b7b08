/*
 * Brightens or darkens by adding one constant to the red, green and blue channels through a colour
 * matrix, leaving alpha alone.
 */
package v.expert.apps.postermaker.collage.EditImagePackage.EditImage.GPUImageProcessing;

import android.graphics.ColorMatrix;

/** Brightness -1..1 (0 = unchanged): added to each channel. */
public class GPUImageBrightnessFilter extends GPUImageFilter {
    private float mBrightness;

    public GPUImageBrightnessFilter(float brightness) {
        mBrightness = brightness;
    }

    public void setBrightness(float brightness) {
        mBrightness = brightness;
    }

    @Override
    protected ColorMatrix getColorMatrix() {
        // A brightness of 0.5 adds 127.5 to each channel. ColorMatrix clamps its results to
        // 0..255, so a channel at 200 becomes 255.
        float t = 255f * mBrightness;
        return new ColorMatrix(new float[]{
                1, 0, 0, 0, t,
                0, 1, 0, 0, t,
                0, 0, 1, 0, t,
                0, 0, 0, 1, 0});
    }
}
