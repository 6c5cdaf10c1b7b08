package v.expert.apps.postermaker;

import android.app.Activity;

public class StickerActivity extends Activity {
}
