/*
 * Adapts an array of colour strings to plain views, each filled with its colour and inset on every
 * side; items are the strings themselves and ids are their positions.
 */
package v.expert.apps.postermaker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * One square swatch per "#RRGGBB" colour, for the colour strip of the typography editor.
 */
public class ColorListAdapter extends BaseAdapter {
    String[] colors;
    Context context;

    public ColorListAdapter(Context context, String[] colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Object getItem(int position) {
        return colors[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view gets its width and background set again, so no old colour stays on it.
        View swatch = convertView != null ? convertView : new View(context);
        swatch.setMinimumWidth(ImageUtils.dpToPx(context, 48));
        // Color.parseColor throws IllegalArgumentException on a string it can't read, so every
        // entry must be a valid colour; the 4 dp inset leaves a gap around each swatch.
        swatch.setBackground(new InsetDrawable(new ColorDrawable(Color.parseColor(colors[position])), ImageUtils.dpToPx(context, 4)));
        return swatch;
    }
}
