package v.expert.apps.postermaker;

import android.app.Activity;

public class PIPActivity extends Activity {
}
