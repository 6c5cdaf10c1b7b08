package v.expert.apps.postermaker.collage;

import android.app.Activity;

public class Loading extends Activity {
}
