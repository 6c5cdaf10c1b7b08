/*
 * Places the view in a RelativeLayout from its ComponentInfo, draws the info's bitmap stretched
 * over its bounds and moves itself under the finger. Every touch event goes to the
 * ScaleGestureDetector first, which sets one uniform scale, and then to the action switch, which
 * drags the view by changing its translation. The dragging flag stops a drag from jumping when
 * fingers are added or lifted. setComponentInfo must run before drawing shows anything, because
 * onDraw draws no bitmap while info is null.
 */
package v.expert.apps.postermaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A sticker on the poster, placed and sized from its ComponentInfo. One finger drags it, two
 * fingers pinch it larger or smaller; a border shows while it is selected. The listener hears
 * each touch: onTouchDown, onEdit(view, "gone") while it is dragged, and onTouchUp.
 */
public class ResizableStickerView extends View {

    public interface TouchEventListener {
        void onEdit(View view, String flag);

        void onTouchDown(View view);

        void onDelete();

        void onTouchUp(View view);
    }

    private ComponentInfo info;
    private TouchEventListener listener;
    private boolean borderVisible;
    private boolean dragging;
    /**
     * Raw screen coordinates are stored because event x/y are relative to this view, which moves
     * during the drag and would corrupt the deltas.
     */
    private float lastX, lastY;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint();
    private final ScaleGestureDetector scaleDetector;

    public ResizableStickerView(Context context) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Both axes take the new value computed from scaleX, so they stay equal. For
                // example, scaleX 4.5 times factor 1.2 gives 5.4, which is clamped to 5; the lower
                // bound is 0.2.
                float scale = Math.max(0.2f, Math.min(getScaleX() * detector.getScaleFactor(), 5f));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    /**
     * info must be non-null. The margins put the view's top-left at POS_X/POS_Y, and later drags
     * add translation on top of those margins without changing them.
     */
    public void setComponentInfo(ComponentInfo info) {
        this.info = info;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(info.getWIDTH(), info.getHEIGHT());
        params.leftMargin = info.getPOS_X();
        params.topMargin = info.getPOS_Y();
        setLayoutParams(params);
        setRotation(info.getROTATION());
    }

    public void setOnTouchCallbackListener(TouchEventListener listener) {
        this.listener = listener;
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = info == null ? null : info.getBITMAP();
        if (bitmap != null) {
            // A null source rect takes the whole bitmap, which is stretched to the view's size
            // without keeping its aspect ratio.
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight()), bitmapPaint);
        }
        if (borderVisible) {
            // The stroke is divided by the view's scale so the border stays 2dp on screen: at
            // scale 2 it is 1dp in view units. Insetting by half the width keeps the stroke inside
            // the bounds so it is not clipped.
            float width = ImageUtils.dpToPx(getContext(), 2) / getScaleX();
            borderPaint.setStrokeWidth(width);
            canvas.drawRect(width / 2, width / 2, getWidth() - width / 2, getHeight() - width / 2, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event, moves included, before the switch, so a pinch and a drag
        // can run in the same gesture.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onTouchDown(this);
                }
                setBorderVisibility(true);
                dragging = true;
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a single finger drags; after a pinch the remaining finger starts afresh.
                if (event.getPointerCount() == 1) {
                    // When dragging is false, after a pointer went down or up, this move only
                    // records the position. This avoids jumping by the distance between the old
                    // and the remaining finger.
                    if (dragging) {
                        if (listener != null) {
                            listener.onEdit(this, "gone");
                        }
                        setTranslationX(getTranslationX() + event.getRawX() - lastX);
                        setTranslationY(getTranslationY() + event.getRawY() - lastY);
                    }
                    dragging = true;
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // Resetting here makes the next one-finger move start a fresh delta.
                dragging = false;
                break;
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    listener.onTouchUp(this);
                }
                break;
        }
        // Returning true for every action keeps the rest of the gesture coming to this view after
        // ACTION_DOWN.
        return true;
    }
}
