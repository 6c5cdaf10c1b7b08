package v.expert.apps.postermaker;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the quote groups, then the quotes of the group tapped. A tapped quote becomes
 * TypoPhotoActivity.stringQuote. Back from the quotes returns to the groups.
 */
public class ChooseQuotesActivity extends Activity {

    static final String[] groups = {"Love", "Birthday", "Famous", "Friendship", "Inspirational", "Motivational", "Success", "Funny"};
    static final String[][] quotes = {ExtraClass.quoteLove, ExtraClass.quoteBirthday, ExtraClass.quotefamous, ExtraClass.quotefriendship,
            ExtraClass.quoteInspirational, ExtraClass.quoteMotivational, ExtraClass.quoteSucess, ExtraClass.quotefunny};
    ListView quoteList;
    int group = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_quotes);
        // Leaving without a choice keeps the previous quote, or an empty text when there is none.
        if (TypoPhotoActivity.stringQuote == null) {
            TypoPhotoActivity.stringQuote = "";
        }
        quoteList = (ListView) findViewById(R.id.quoteList);
        showGroup(-1);
        quoteList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (group < 0) {
                    showGroup(position);
                } else {
                    TypoPhotoActivity.stringQuote = quotes[group][position];
                    finish();
                }
            }
        });
    }

    /** -1 lists the groups, 0..7 the quotes of that group. */
    private void showGroup(int group) {
        this.group = group;
        quoteList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, group < 0 ? groups : quotes[group]));
    }

    @Override
    public void onBackPressed() {
        if (group >= 0) {
            showGroup(-1);
        } else {
            super.onBackPressed();
        }
    }
}
