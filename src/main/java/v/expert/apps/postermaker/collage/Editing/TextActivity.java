/*
 * Keeps a live preview in sync with the edit box and returns the typed text with the colour at
 * position_color_index when done is pressed. The index and the preview view are static, so they
 * are shared with code outside this activity.
 */
package v.expert.apps.postermaker.collage.Editing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import v.expert.apps.postermaker.R;

/**
 * Text for the collage: the user types it, picks its colour from the swatches (Font_Color_Adapter)
 * and sees it in txt; done returns it with its colour as the extras "text" and "color".
 */
public class TextActivity extends Activity {
    /**
     * This is read only when done is pressed, as an index into colors. onCreate resets it to 0, so
     * each new screen starts with the first swatch.
     */
    public static int position_color_index;
    /**
     * This is replaced by each onCreate, so it always points at the latest screen's preview.
     */
    public static TextView txt;

    /**
     * There are eight swatches. Index 0 is black and matches the initial preview colour.
     */
    Integer[] colors = {Color.BLACK, Color.WHITE, 0xffe53935, 0xfffb8c00, 0xfffdd835, 0xff43a047, 0xff1e88e5, 0xff8e24aa};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        txt = (TextView) findViewById(R.id.txt);
        position_color_index = 0;
        txt.setTextColor(colors[0]);

        final EditText edittext = (EditText) findViewById(R.id.edittext);
        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The preview is mirrored on every change, including deletions, so it always
                // matches the box.
                txt.setText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        RecyclerView font_color = (RecyclerView) findViewById(R.id.font_color);
        font_color.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        font_color.setAdapter(new Font_Color_Adapter(this, colors));

        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only text with something other than whitespace sets a result. Otherwise, finish
                // runs with no result, and the caller sees RESULT_CANCELED. The text is sent
                // untrimmed.
                if (edittext.getText().toString().trim().length() > 0) {
                    setResult(RESULT_OK, new Intent().putExtra("text", edittext.getText().toString())
                            .putExtra("color", (int) colors[position_color_index]));
                }
                finish();
            }
        });
    }
}
