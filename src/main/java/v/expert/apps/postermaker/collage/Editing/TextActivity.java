package v.expert.apps.postermaker.collage.Editing;

import android.app.Activity;
import android.widget.TextView;

public class TextActivity extends Activity {
    public static int position_color_index;
    public static TextView txt;
}
