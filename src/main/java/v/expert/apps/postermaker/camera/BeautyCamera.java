package v.expert.apps.postermaker.camera;

import android.app.Activity;

public class BeautyCamera extends Activity {
}
