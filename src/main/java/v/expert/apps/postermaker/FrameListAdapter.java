/*
 * Binds a list of preview URLs to a RecyclerView. The adapter keeps the caller's list object
 * itself, so the item count follows changes to that list, though the adapter sends no change
 * notifications of its own. Glide does the image loading, with each bind starting a request tied
 * to the adapter's context.
 */
package v.expert.apps.postermaker;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * RecyclerView adapter that inflates frame_preview1 items, one per preview URL, and shows each
 * preview in the holder's previewview image.
 */
public class FrameListAdapter extends RecyclerView.Adapter<FrameListAdapter.MyViewHolder> {

    private List<String> previewurl;
    private Context context;

    public FrameListAdapter(Context context, List<String> previewurl) {
        this.context = context;
        this.previewurl = previewurl;
    }

    @Override
    public FrameListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.frame_preview1, parent, false);
        return new FrameListAdapter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FrameListAdapter.MyViewHolder holder, int position) {
        // Glide loads asynchronously; loading into a reused holder's view replaces any request
        // still pending for that view.
        Glide.with(context).load(previewurl.get(position)).into(holder.previewview);

    }

    @Override
    public int getItemCount() {

        return previewurl.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView previewview;


        public MyViewHolder(View itemView) {
            super(itemView);
            previewview = (ImageView) itemView.findViewById(R.id.previewview);

        }
    }
}
