package v.expert.apps.postermaker;

import android.app.Activity;

public class GalleryActivity extends Activity {
}
