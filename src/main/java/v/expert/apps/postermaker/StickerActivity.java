/*
 * Lists the drawables of ExtraClass.badgeList in a grid and returns the tapped one through the
 * static ExtraClass.StickerBitmap, not an activity result. The field is cleared on creation and
 * set only on a tap just before finish(), so the caller reads it after this screen closes.
 */
package v.expert.apps.postermaker;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * Shows the stickers of ExtraClass.badgeList. A tap hands the sticker over in
 * ExtraClass.StickerBitmap; leaving without a tap leaves it null, so no sticker is added.
 */
public class StickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);
        // Clearing first means a back press leaves null, even if an earlier visit had set a
        // bitmap.
        ExtraClass.StickerBitmap = null;
        GridView stickerGrid = (GridView) findViewById(R.id.stickerGrid);
        stickerGrid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return ExtraClass.badgeList.length;
            }

            @Override
            public Object getItem(int position) {
                return ExtraClass.badgeList[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled convertView is reused. Its layout params and image are reset on every
                // call, so each cell is full column width and 96dp tall.
                ImageView imageView = convertView != null ? (ImageView) convertView : new ImageView(StickerActivity.this);
                imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ImageUtils.dpToPx(StickerActivity.this, 96)));
                imageView.setImageResource(ExtraClass.badgeList[position]);
                return imageView;
            }
        });
        stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Decodes the full resource only at tap time, so the grid itself never holds
                // decoded bitmaps.
                ExtraClass.StickerBitmap = BitmapFactory.decodeResource(getResources(), ExtraClass.badgeList[position]);
                finish();
            }
        });
    }
}
