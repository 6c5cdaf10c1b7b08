package v.expert.apps.postermaker.collage.ShapeCollagePackage;

import android.app.Activity;
import android.widget.FrameLayout;

import v.expert.apps.postermaker.collage.CustomDataType.CollageView;

public class Shape_Collage extends Activity {
    public static FrameLayout collage_base;
    public static CollageView collageView;
}
