/*
 * Builds each labelled toolbar cell from an array of drawable ids and a matching array of labels,
 * sized as a square whose side is left_height pixels. The item count comes from the id array given
 * to the superclass, so name needs at least as many entries.
 */
package v.expert.apps.postermaker.collage.EditImagePackage.EditImage;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import v.expert.apps.postermaker.R;

public class ActionAdapter extends ArrayAdapter<Integer> {
    private final Activity context;
    private final Integer[] id;
    private final String[] name;
    private int left_height;

    public ActionAdapter(Activity context, Integer[] id, String[] name, int left_height) {
        super(context, R.layout.item_3, id);
        this.context = context;
        this.id = id;
        this.name = name;
        this.left_height=left_height;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // Inflates a fresh row on every call and does not reuse the recycled view argument.
        View rowView = inflater.inflate(R.layout.item_3, null, true);
        ImageView imageView = (ImageView) rowView.findViewById(R.id.image);
        TextView txtTitle = (TextView) rowView.findViewById(R.id.text);

        LinearLayout base = (LinearLayout) rowView.findViewById(R.id.base);
        base.setLayoutParams(new LinearLayout.LayoutParams(left_height,left_height));

        // The icon takes 40 percent of the cell side in integer pixels, so a 270 pixel cell gives
        // 40*270/100 = 108.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(40*left_height/100,40*left_height/100));

        imageView.setImageResource(id[position]);
        txtTitle.setText(name[position]);

        return rowView;

    }
}
