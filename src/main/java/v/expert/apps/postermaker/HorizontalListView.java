package v.expert.apps.postermaker;

import android.content.Context;
import android.util.AttributeSet;

import org.lucasr.twowayview.TwoWayView;

/**
 * A TwoWayView that lays its items out in one horizontal row.
 */
public class HorizontalListView extends TwoWayView {

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(Orientation.HORIZONTAL);
    }
}
