/*
 * Replaces the colour-matrix path with its own per-pixel loop. The loop reads every pixel and its
 * four neighbours from one array, writes into a separate array, and copies that into a new bitmap.
 */
package v.expert.apps.postermaker.collage.EditImagePackage.EditImage.GPUImageProcessing;

import android.graphics.Bitmap;

/**
 * Sharpness -4..4 (0 = unchanged): a 3x3 kernel, the centre weighted 1 + 4s and its four
 * neighbours -s (a negative s blurs). Edge pixels use their nearest neighbour inside the picture.
 */
public class GPUImageSharpenFilter extends GPUImageFilter {
    private float mSharpness;

    public GPUImageSharpenFilter(float sharpness) {
        mSharpness = sharpness;
    }

    public void setSharpness(float sharpness) {
        mSharpness = sharpness;
    }

    @Override
    public Bitmap apply(Bitmap source) {
        int w = source.getWidth(), h = source.getHeight();
        int[] in = new int[w * h], out = new int[w * h];
        // Reading into in and writing into out means each neighbour is the original value, not one
        // already sharpened in this pass.
        source.getPixels(in, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = in[y * w + x];
                // Indices are clamped at the border. On the top row, up reads the pixel itself,
                // and on the last column, right does the same.
                int up = in[Math.max(y - 1, 0) * w + x], down = in[Math.min(y + 1, h - 1) * w + x];
                int left = in[y * w + Math.max(x - 1, 0)], right = in[y * w + Math.min(x + 1, w - 1)];
                // Alpha is copied unchanged. Only the colour channels are filtered.
                int pixel = c & 0xff000000;
                // The shifts 0, 8 and 16 select the three lowest bytes of each ARGB int, so the
                // top byte, alpha, is never touched.
                for (int shift = 0; shift <= 16; shift += 8) {
                    // In a flat area where all values are 100, the result is (1+4s)×100 − 4s×100 =
                    // 100, which is unchanged. With s=1, a centre of 100 and neighbours of 80, the
                    // result is 500−320 = 180.
                    float v = (1 + 4 * mSharpness) * (c >> shift & 0xff) - mSharpness * ((up >> shift & 0xff)
                            + (down >> shift & 0xff) + (left >> shift & 0xff) + (right >> shift & 0xff));
                    // Results are rounded and clamped to 0..255 before being packed back into
                    // their byte.
                    pixel |= Math.max(0, Math.min(255, Math.round(v))) << shift;
                }
                out[y * w + x] = pixel;
            }
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, w, 0, 0, w, h);
        return result;
    }
}
