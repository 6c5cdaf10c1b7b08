// Stand-in for MagicFilter's MagicImageDisplay: no GL renderer. It keeps the picture, applies the chosen filter on
// the CPU with a colour matrix, and shows the result fitted in the GLSurfaceView's background.
package com.seu.magicfilter.display;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.opengl.GLSurfaceView;

import com.seu.magicfilter.utils.SaveTask;

public class MagicImageDisplay {

    private final GLSurfaceView mGLSurfaceView;
    private Bitmap mOriginal;
    private Bitmap mFiltered;
    private int mFilterType = 0;

    public MagicImageDisplay(Context context, GLSurfaceView glSurfaceView) {
        mGLSurfaceView = glSurfaceView;
        // No renderer is set, so the view must not pass surface events on to a GL thread it never started.
        glSurfaceView.getHolder().removeCallback(glSurfaceView);
    }

    public void setImageBitmap(Bitmap bitmap) {
        mOriginal = bitmap;
        refresh();
    }

    /** Filter 0 shows the picture as it is; 1 mono, 2 sepia, 3 warm, 4 cool, higher ones turn the colours. */
    public void setFilter(int filterType) {
        mFilterType = filterType;
        refresh();
    }

    /** Hands the shown (filtered) picture to the listener; the given bitmap is not needed for that. */
    public void savaImage(Bitmap bitmap, SaveTask.onPictureSaveListener listener) {
        listener.onSaved(mFiltered);
    }

    private void refresh() {
        mFiltered = mOriginal == null ? null : applyFilter(mOriginal, mFilterType);
        final Bitmap shown = mFiltered;
        mGLSurfaceView.setBackground(shown == null ? null : new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                Rect b = getBounds();
                float scale = Math.min((float) b.width() / shown.getWidth(), (float) b.height() / shown.getHeight());
                int w = Math.round(shown.getWidth() * scale), h = Math.round(shown.getHeight() * scale);
                int left = b.left + (b.width() - w) / 2, top = b.top + (b.height() - h) / 2;
                canvas.drawBitmap(shown, null, new Rect(left, top, left + w, top + h), null);
            }

            @Override
            public void setAlpha(int alpha) {
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }
        });
    }

    private static Bitmap applyFilter(Bitmap src, int filterType) {
        ColorMatrix m = new ColorMatrix();
        switch (filterType) {
            case 0:
                return src;
            case 1:
                m.setSaturation(0f);
                break;
            case 2:
                m.setSaturation(0f);
                ColorMatrix tint = new ColorMatrix();
                tint.setScale(1f, 0.85f, 0.65f, 1f);
                m.postConcat(tint);
                break;
            case 3:
                m.setScale(1.15f, 1f, 0.85f, 1f);
                break;
            case 4:
                m.setScale(0.85f, 1f, 1.15f, 1f);
                break;
            default:
                m.setRotate(2, filterType * 18f);
                break;
        }
        float[] a = m.getArray();
        int w = src.getWidth(), h = src.getHeight();
        int[] pixels = new int[w * h];
        src.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] out = new int[4];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            float r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, bl = c & 0xff, al = c >>> 24;
            for (int row = 0; row < 4; row++) {
                float v = a[row * 5] * r + a[row * 5 + 1] * g + a[row * 5 + 2] * bl + a[row * 5 + 3] * al + a[row * 5 + 4];
                out[row] = Math.max(0, Math.min(255, Math.round(v)));
            }
            pixels[i] = (out[3] << 24) | (out[0] << 16) | (out[1] << 8) | out[2];
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }
}
