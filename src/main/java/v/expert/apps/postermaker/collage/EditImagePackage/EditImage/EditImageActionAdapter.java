/*
 * Builds labelled toolbar cells from matching arrays of drawable ids and names, each a square of
 * left_height pixels. The icon is larger than in the other adapters here, at half the cell side.
 * The item count is the id array's length, so name must be at least as long.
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

public class EditImageActionAdapter extends ArrayAdapter<Integer> {
    private final Activity context;
    private final Integer[] id;
    private final String[] name;
    private int left_height;

    public EditImageActionAdapter(Activity context, Integer[] id, String[] name, int left_height) {
        super(context, R.layout.item_3, id);
        this.context = context;
        this.id = id;
        this.name = name;
        this.left_height=left_height;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // Inflates a new row on every call; the recycled view argument is ignored.
        View rowView = inflater.inflate(R.layout.item_3, null, true);
        ImageView imageView = (ImageView) rowView.findViewById(R.id.image);
        LinearLayout base = (LinearLayout) rowView.findViewById(R.id.base);
        TextView txtTitle = (TextView) rowView.findViewById(R.id.text);

        base.setLayoutParams(new LinearLayout.LayoutParams(left_height,left_height));

        // With a 270 pixel cell the icon is 50*270/100 = 135 pixels square, and with a 99 pixel
        // cell integer division gives 49.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(50*left_height/100,50*left_height/100));
        imageView.setImageResource(id[position]);
        txtTitle.setText(name[position]);
        return rowView;

    }
}
