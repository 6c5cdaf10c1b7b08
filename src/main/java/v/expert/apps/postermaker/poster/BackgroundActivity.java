package v.expert.apps.postermaker.poster;

import android.app.Activity;

public class BackgroundActivity extends Activity {
}
