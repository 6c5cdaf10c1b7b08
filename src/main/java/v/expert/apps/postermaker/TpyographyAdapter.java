package v.expert.apps.postermaker;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

public class TpyographyAdapter extends RecyclerView.Adapter<TpyographyAdapter.MyViewHolder> {
    Context context;
    int[] drawables;

    public TpyographyAdapter(Context context, int[] drawables) {
        this.context = context;
        this.drawables = drawables;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(new ImageView(context));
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
