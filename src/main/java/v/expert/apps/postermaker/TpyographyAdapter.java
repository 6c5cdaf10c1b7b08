/*
 * Adapts an array of drawable ids to square ImageViews built in code, one per template. It handles
 * no clicks itself, so row taps must be wired on the RecyclerView by its user.
 */
package v.expert.apps.postermaker;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The template strip: one thumbnail per typography template; the row position is the template
 * number.
 */
public class TpyographyAdapter extends RecyclerView.Adapter<TpyographyAdapter.MyViewHolder> {
    Context context;
    int[] drawables;

    public TpyographyAdapter(Context context, int[] drawables) {
        this.context = context;
        this.drawables = drawables;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        // Each cell is 72dp square with a padding of a ninth of that on each side, which leaves a
        // 56dp image. At 3x density that is 216px with 24px of padding.
        int size = ImageUtils.dpToPx(context, 72);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        imageView.setPadding(size / 9, size / 9, size / 9, size / 9);
        return new MyViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(drawables[position]);
    }

    @Override
    public int getItemCount() {
        return drawables.length;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
