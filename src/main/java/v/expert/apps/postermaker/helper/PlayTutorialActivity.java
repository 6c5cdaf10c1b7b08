package v.expert.apps.postermaker.helper;

import android.app.Activity;

public class PlayTutorialActivity extends Activity {
}
