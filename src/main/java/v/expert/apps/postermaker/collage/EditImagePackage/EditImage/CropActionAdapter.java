/*
 * Builds icon-only toolbar cells from an array of drawable ids, each in a square of left_height
 * pixels with the icon at 40 percent of that side. The item count is the length of id.
 */
package v.expert.apps.postermaker.collage.EditImagePackage.EditImage;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import v.expert.apps.postermaker.R;

public class CropActionAdapter extends ArrayAdapter<Integer> {
    private final Activity context;
    private final Integer[] id;
    private final String[] name;
    private int left_height;

    public CropActionAdapter(Activity context, Integer[] id, String[] name, int left_height) {
        super(context, R.layout.item_2, id);
        this.context = context;
        this.id = id;
        this.name = name;
        this.left_height=left_height;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // Inflates a fresh row on every call rather than reusing the passed view, and sets no
        // label text.
        View rowView = inflater.inflate(R.layout.item_2, null, true);
        ImageView imageView = (ImageView) rowView.findViewById(R.id.image);

        LinearLayout base = (LinearLayout) rowView.findViewById(R.id.base);
        base.setLayoutParams(new LinearLayout.LayoutParams(left_height,left_height));

        // Integer math truncates here: a 270 pixel cell gives 40*270/100 = 108, and a 99 pixel
        // cell gives 39.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(40*left_height/100,40*left_height/100));

        imageView.setImageResource(id[position]);

        return rowView;

    }
}
