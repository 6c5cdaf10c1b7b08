// Stand-in for Android Image Cropper's CropImageView: a small cropper. It shows the picture fitted in the view with a
// crop frame over a dimmed outside; dragging inside the frame moves it, dragging a corner resizes it (keeping the
// aspect ratio when that is fixed); getCroppedImage() cuts the framed region out of the picture.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {

    public enum CropShape { RECTANGLE, OVAL }

    private static final int NONE = -1, MOVE = 4; // drag modes besides the corners 0..3 (clockwise from top-left)
    private static final float MIN_SIDE = 20f;     // smallest frame side, in bitmap pixels

    private Bitmap mBitmap;
    private CropShape mCropShape = CropShape.RECTANGLE;
    private boolean mFixedAspectRatio;
    private int mAspectRatioX = 1, mAspectRatioY = 1;
    private final RectF mCrop = new RectF(); // the frame, in bitmap pixels
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mScale, mOffsetX, mOffsetY; // bitmap pixels -> view pixels
    private int mDrag = NONE;
    private float mLastX, mLastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCropShape(CropShape cropShape) {
        mCropShape = cropShape;
        invalidate();
    }

    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        resetCrop();
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        mFixedAspectRatio = fixedAspectRatio;
        resetCrop();
    }

    /**
     * Aspect values of zero or below are stored without a check, unlike Android Image Cropper,
     * which rejects them with an IllegalArgumentException.
     */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        mAspectRatioX = aspectRatioX;
        mAspectRatioY = aspectRatioY;
        resetCrop();
    }

    /** The part of the picture under the frame, in the picture's own pixels; null without a picture. */
    public Bitmap getCroppedImage() {
        if (mBitmap == null) {
            return null;
        }
        int left = Math.max(0, Math.round(mCrop.left)), top = Math.max(0, Math.round(mCrop.top));
        int right = Math.min(mBitmap.getWidth(), Math.round(mCrop.right));
        int bottom = Math.min(mBitmap.getHeight(), Math.round(mCrop.bottom));
        return Bitmap.createBitmap(mBitmap, left, top, Math.max(1, right - left), Math.max(1, bottom - top));
    }

    /** The largest frame of the fixed ratio centred in the picture, or 80% of the picture when free. */
    private void resetCrop() {
        if (mBitmap != null) {
            float bw = mBitmap.getWidth(), bh = mBitmap.getHeight(), w = bw * 0.8f, h = bh * 0.8f;
            if (mFixedAspectRatio) {
                w = bw;
                h = bw * mAspectRatioY / mAspectRatioX;
                if (h > bh) {
                    h = bh;
                    w = bh * mAspectRatioX / mAspectRatioY;
                }
            }
            mCrop.set((bw - w) / 2, (bh - h) / 2, (bw + w) / 2, (bh + h) / 2);
        }
        invalidate();
    }

    /** Fits the picture in the view (centred, whole); false while there is nothing to map. */
    private boolean mapToView() {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (mBitmap == null || w <= 0 || h <= 0) {
            return false;
        }
        mScale = Math.min(w / mBitmap.getWidth(), h / mBitmap.getHeight());
        mOffsetX = getPaddingLeft() + (w - mBitmap.getWidth() * mScale) / 2;
        mOffsetY = getPaddingTop() + (h - mBitmap.getHeight() * mScale) / 2;
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mapToView()) {
            return;
        }
        RectF image = new RectF(mOffsetX, mOffsetY, mOffsetX + mBitmap.getWidth() * mScale, mOffsetY + mBitmap.getHeight() * mScale);
        RectF frame = new RectF(mOffsetX + mCrop.left * mScale, mOffsetY + mCrop.top * mScale,
                mOffsetX + mCrop.right * mScale, mOffsetY + mCrop.bottom * mScale);
        canvas.drawBitmap(mBitmap, null, image, null);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x99000000);
        canvas.drawRect(image.left, image.top, image.right, frame.top, mPaint);
        canvas.drawRect(image.left, frame.bottom, image.right, image.bottom, mPaint);
        canvas.drawRect(image.left, frame.top, frame.left, frame.bottom, mPaint);
        canvas.drawRect(frame.right, frame.top, image.right, frame.bottom, mPaint);
        float density = getResources().getDisplayMetrics().density;
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * density);
        if (mCropShape == CropShape.OVAL) {
            canvas.drawOval(frame, mPaint);
        } else {
            canvas.drawRect(frame, mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
        float[] xs = {frame.left, frame.right, frame.right, frame.left}, ys = {frame.top, frame.top, frame.bottom, frame.bottom};
        float half = 5 * density;
        for (int i = 0; i < 4; i++) {
            canvas.drawRect(xs[i] - half, ys[i] - half, xs[i] + half, ys[i] + half, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mapToView()) {
            return false;
        }
        float x = (event.getX() - mOffsetX) / mScale, y = (event.getY() - mOffsetY) / mScale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float reach = 24 * getResources().getDisplayMetrics().density / mScale;
                float[] xs = {mCrop.left, mCrop.right, mCrop.right, mCrop.left}, ys = {mCrop.top, mCrop.top, mCrop.bottom, mCrop.bottom};
                mDrag = mCrop.contains(x, y) ? MOVE : NONE;
                for (int i = 0; i < 4; i++) {
                    if (Math.abs(x - xs[i]) <= reach && Math.abs(y - ys[i]) <= reach) {
                        mDrag = i;
                        break;
                    }
                }
                if (mDrag != NONE && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDrag == MOVE) {
                    mCrop.offset(Math.max(-mCrop.left, Math.min(mBitmap.getWidth() - mCrop.right, x - mLastX)),
                            Math.max(-mCrop.top, Math.min(mBitmap.getHeight() - mCrop.bottom, y - mLastY)));
                } else if (mDrag != NONE) {
                    resizeCorner(mDrag, x, y);
                }
                invalidate();
                break;
            default:
                mDrag = NONE;
                break;
        }
        mLastX = x;
        mLastY = y;
        return mDrag != NONE || event.getActionMasked() != MotionEvent.ACTION_DOWN;
    }

    /** Moves the dragged corner to (x, y) inside the picture; the opposite corner stays put. */
    private void resizeCorner(int corner, float x, float y) {
        boolean right = corner == 1 || corner == 2, bottom = corner >= 2;
        float anchorX = right ? mCrop.left : mCrop.right, anchorY = bottom ? mCrop.top : mCrop.bottom;
        x = Math.max(0, Math.min(mBitmap.getWidth(), x));
        y = Math.max(0, Math.min(mBitmap.getHeight(), y));
        float w = Math.max(0, right ? x - anchorX : anchorX - x), h = Math.max(0, bottom ? y - anchorY : anchorY - y);
        if (mFixedAspectRatio) {
            float ratio = (float) mAspectRatioX / mAspectRatioY;
            if (w / h > ratio) {
                w = h * ratio;
            } else {
                h = w / ratio;
            }
        }
        if (w < MIN_SIDE || h < MIN_SIDE) {
            return;
        }
        mCrop.set(right ? anchorX : anchorX - w, bottom ? anchorY : anchorY - h, right ? anchorX + w : anchorX, bottom ? anchorY + h : anchorY);
    }
}
