/*
 * Shows each colour of color_list as a swatch and applies it to text shared through TextActivity's
 * static fields. onCreateViewHolder inflates a swatch card and onBindViewHolder paints it. A click
 * records the index in TextActivity.position_color_index and recolours TextActivity.txt, so txt
 * must already be set before any swatch is tapped.
 */
package v.expert.apps.postermaker.collage.Editing;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import v.expert.apps.postermaker.R;

public class Font_Color_Adapter extends RecyclerView.Adapter<Font_Color_Adapter.MyViewHolder> {
    private Activity activity;

    Integer[] color_list;

    public Font_Color_Adapter(Activity activity, Integer[] color_list) {
        this.activity = activity;
        this.color_list = color_list;
    }

    @Override
    public Font_Color_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.font_color_item, parent, false);

        Font_Color_Adapter.MyViewHolder vh = new Font_Color_Adapter.MyViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(Font_Color_Adapter.MyViewHolder holder, final int position) {

        // Each Integer is unboxed to an int colour, so a null entry throws NullPointerException
        // here.
        holder.font_color.setCardBackgroundColor(color_list[position]);
        // The listener captures this bind's position, so a tap always uses the colour painted on
        // that card.
        holder.font_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextActivity.position_color_index = position;
                TextActivity.txt.setTextColor(color_list[position]);
            }
        });

    }

    @Override
    public int getItemCount() {
        // An empty array gives zero swatches.
        return color_list.length;
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just adapter positions.
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CardView font_color;

        public MyViewHolder(View view) {
            super(view);
            font_color = (CardView) view.findViewById(R.id.font_color);
        }
    }
}
