/*
 * Builds grid cells for sticker categories, one per Sticker. Each cell is sized from size: a
 * square base, a card at 80 percent, and corner radius and elevation at 2 percent. The preview
 * comes from a local path when one is set. Otherwise it is the remote preview image while the
 * network is available, or the no_internet drawable when offline. Glide then loads the chosen
 * source asynchronously into the cell's ImageView.
 */
package v.expert.apps.postermaker.collage.Editing;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import v.expert.apps.postermaker.R;
import v.expert.apps.postermaker.collage.CustomDataType.Sticker;
import v.expert.apps.postermaker.collage.Main;

public class Sticker_Cat_Adapter extends ArrayAdapter<Sticker> {

    private ArrayList<Sticker> Stickers = new ArrayList<>();
    private Activity activity;

    private int size, width;

    public Sticker_Cat_Adapter(Activity activity, ArrayList<Sticker> Stickers, int size, int width) {
        // ArrayAdapter gets the same list and takes getCount from its size.
        super(activity, R.layout.random_design_selection_item, Stickers);
        this.activity = activity;
        this.Stickers = Stickers;
        this.size = size;
        this.width = width;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // Each call inflates a new row without a parent, so the code below sets every size
        // explicitly.
        View rowview = inflater.inflate(R.layout.random_design_selection_item, null, true);

        LinearLayout action_base = (LinearLayout) rowview.findViewById(R.id.action_base);

        ImageView action_image = (ImageView) rowview.findViewById(R.id.action_image);
        CardView base_card = (CardView) rowview.findViewById(R.id.base_card);

        // Integer maths: size 150 gives 150 * 2 / 100 = 3 px, and any size under 50 gives 0.
        base_card.setRadius(size * 2 / 100);
        base_card.setElevation(size * 2 / 100);

        // The cell is size - 4 plus 2 px margins on every side, so each grid slot totals size.
        LinearLayout.LayoutParams View_Params = new LinearLayout.LayoutParams(size - 4, size - 4);
        View_Params.setMargins(2, 2, 2, 2);
        action_base.setLayoutParams(View_Params);

        // The card takes 80 percent: size 150 gives 120 px.
        base_card.setLayoutParams(new LinearLayout.LayoutParams(size * 80 / 100, size * 80 / 100));

        // A stored local preview path takes priority and needs no network.
        if (Stickers.get(position).getPreviewImagePath() == null) {
            if (Main.isNetworkAvailable(activity)) {
                Glide.with(activity).load(Stickers.get(position).getPreviewImage()).into(action_image);
            } else {
                // With no path and no connection, the placeholder stands in for the preview.
                Glide.with(activity).load(R.drawable.no_internet).into(action_image);
            }
        } else {
            Glide.with(activity).load(Stickers.get(position).getPreviewImagePath()).into(action_image);
        }
        return rowview;
    }
}
