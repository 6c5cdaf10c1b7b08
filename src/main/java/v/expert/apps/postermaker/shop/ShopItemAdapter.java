/*
 * Binds a list of tab labels to text rows, each drawn in black; ShopActivity uses it for the
 * Bundle, Sticker, Frame, Background and Logo tabs.
 */
package v.expert.apps.postermaker.shop;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import v.expert.apps.postermaker.R;

public class ShopItemAdapter extends RecyclerView.Adapter<ShopItemAdapter.MyViewHolder> {
    TextView textItem;
    ArrayList<String> shopItemListe = new ArrayList<>();
    private Context context;

    /**
     * Leaves context unset and the list empty, so an adapter built this way reports zero items.
     */
    public ShopItemAdapter() {
    }

    public ShopItemAdapter(Context context, ArrayList<String> shopItemListe) {
        this.context = context;
        this.shopItemListe = shopItemListe;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.shop_item_preview, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int i) {
        // The position indexes the label list directly, so row order matches list order, which
        // ShopActivity relies on to map a tapped row to a category.
        viewHolder.textItem.setText(shopItemListe.get(i));
        viewHolder.textItem.setTextColor(Color.BLACK);
    }

    public void setTextcolor(int i) {

    }

    @Override
    public int getItemCount() {
        return shopItemListe.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textItem;
        public MyViewHolder(View view) {
            super(view);
            textItem = (TextView) view.findViewById(R.id.textItem);
        }
    }
}
