/*
 * Builds the horizontal filter strip inside an Activity whose layout contains filter_listView;
 * init casts the context to Activity to find it. The anonymous adapter and its click handler share
 * the selected field. A tap stores the row's position, passes it to display.setFilter and rebinds
 * every row, so only the new row is drawn with a white background.
 */
package v.expert.apps.postermaker.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.seu.magicfilter.display.MagicImageDisplay;

import v.expert.apps.postermaker.ExtraClass;
import v.expert.apps.postermaker.ImageUtils;
import v.expert.apps.postermaker.R;

/**
 * Fills the screen's filter_listView with one thumbnail per filter (ExtraClass.effectImages); a
 * tap shows the picture through that filter (the row position is the filter number) and marks the
 * row.
 */
public class FilterLayoutUtils {
    Context context;
    MagicImageDisplay display;
    /**
     * Row index and filter number at once; 0 means the first row is highlighted before any tap.
     */
    int selected = 0;

    public FilterLayoutUtils(Context context, MagicImageDisplay display) {
        this.context = context;
        this.display = display;
    }

    public void init() {
        RecyclerView filterList = (RecyclerView) ((Activity) context).findViewById(R.id.filter_listView);
        filterList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView imageView = new ImageView(context);
                // Cells are 80dp square with a tenth of that as padding on each side.
                int size = ImageUtils.dpToPx(context, 80);
                imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
                imageView.setPadding(size / 10, size / 10, size / 10, size / 10);
                return new RecyclerView.ViewHolder(imageView) {
                };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                ((ImageView) holder.itemView).setImageResource(ExtraClass.effectImages[position]);
                holder.itemView.setBackgroundColor(position == selected ? Color.WHITE : Color.TRANSPARENT);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time instead of using the bound position,
                        // which the click listener would otherwise capture and keep even after
                        // rows shift.
                        selected = holder.getAdapterPosition();
                        display.setFilter(selected);
                        // A full rebind is needed because the previously selected row must lose
                        // its white background as well.
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return ExtraClass.effectImages.length;
            }
        });
    }
}
