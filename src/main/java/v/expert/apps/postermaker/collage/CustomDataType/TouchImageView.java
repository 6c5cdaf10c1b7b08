/*
 * Combines a scale gesture detector with single-finger moves to drive one shared Matrix. Every
 * touch goes to the detector first, which rescales about the pinch focus. Then, if the picture is
 * already zoomed in, a one-finger move shifts the matrix by the distance since the last event.
 */
package v.expert.apps.postermaker.collage.CustomDataType;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image view the user zooms with two fingers (1x to 4x of the fitted picture) and pans with one.
 * It shows the picture fitted until the first pinch.
 */
public class TouchImageView extends ImageView {

    Matrix matrix = new Matrix();
    /**
     * zoom is the scale relative to the fitted picture, kept within 1..4. last_x and last_y hold
     * the previous event's position for pan deltas.
     */
    float zoom = 1, last_x, last_y;
    ScaleGestureDetector detector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (getScaleType() != ScaleType.MATRIX) {
                    // The first pinch copies the matrix the fitted scale type produced, so zooming
                    // starts from what is on screen rather than jumping to the raw image size.
                    matrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                // Clamps the step so the total stays within 1..4. With zoom 3 and a gesture factor
                // of 1.5, the upper bound is 4/3, so the factor becomes 1.333 and zoom reaches
                // exactly 4.
                float factor = Math.max(1 / zoom, Math.min(4 / zoom, detector.getScaleFactor()));
                zoom *= factor;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // Panning is allowed only after zooming in, and never during a pinch, so two-finger
        // gestures do not also translate the picture.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && !detector.isInProgress() && zoom > 1) {
            matrix.postTranslate(event.getX() - last_x, event.getY() - last_y);
            setImageMatrix(matrix);
        }
        // The position is updated on every event, including the touch-down. This makes the first
        // move's delta start from where the finger landed.
        last_x = event.getX();
        last_y = event.getY();
        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }
}
