/*
 * Binds shop records to rows that show the item name, a preview image with a loading placeholder,
 * and a price button. The price is shown with its currency unless it prints as zero, in which case
 * the button reads Free.
 */
package v.expert.apps.postermaker.shop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import v.expert.apps.postermaker.R;
import v.expert.apps.postermaker.StickerData;

public class ShopCategoryAdapter extends RecyclerView.Adapter<ShopCategoryAdapter.MyViewHolder> {
    private ArrayList<StickerData> shopCategoryList = new ArrayList<>();
    private Context context;

    /**
     * Keeps the caller's list by reference; ShopActivity passes its itemList, which it clears and
     * refills on each tab switch.
     */
    public ShopCategoryAdapter(ShopActivity context, ArrayList<StickerData> shopCategoryList) {
        this.context = context;
        this.shopCategoryList = shopCategoryList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.shop_category_item, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int i) {
        viewHolder.categoryName.setText(shopCategoryList.get(i).catName);
        Glide.with(context).load(shopCategoryList.get(i).previewImage).placeholder(R.drawable.load).into(viewHolder.previewview);
        // Both values are turned into text so the zero check works whatever their declared types.
        // For example, Price 10 with CurrencyType USD shows "10 USD", while Price 0 shows "Free".
        String price = String.valueOf(shopCategoryList.get(i).Price);
        String  currency = String.valueOf(shopCategoryList.get(i).CurrencyType);
        // A price printing as "0" (int) or "0.0" (float or double) shows "Free" alone.
        if (price.equalsIgnoreCase("0")||price.equalsIgnoreCase("0.0")){
            currency = "Free";
            viewHolder.priceBtn.setText(currency);
        } else {
            viewHolder.priceBtn.setText(price + " "+currency);
        }
    }

    @Override
    public int getItemCount() {
        return shopCategoryList.size();
    }

    /**
     * Looks up the image, name and price views once per inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView previewview;
        TextView categoryName;
        Button priceBtn;
        public MyViewHolder(View view) {
            super(view);
            previewview = (ImageView) view.findViewById(R.id.previewview);
            categoryName = view.findViewById(R.id.categoryName);
            priceBtn = view.findViewById(R.id.priceBtn);
        }
    }
}
