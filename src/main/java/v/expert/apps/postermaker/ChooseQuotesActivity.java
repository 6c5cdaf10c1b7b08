package v.expert.apps.postermaker;

import android.app.Activity;

public class ChooseQuotesActivity extends Activity {
}
