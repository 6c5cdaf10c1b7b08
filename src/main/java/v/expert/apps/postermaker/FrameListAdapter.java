package v.expert.apps.postermaker;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * RecyclerView adapter that inflates frame_preview1 items. Each holder caches the previewview
 * image.
 */
public class FrameListAdapter extends RecyclerView.Adapter<FrameListAdapter.MyViewHolder> {

    private String previewurl;
    private Context context;

    public FrameListAdapter(Context context, String previewurl) {
        this.context = context;
        this.previewurl = previewurl;
    }

    @Override
    public FrameListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with attachToRoot false lets RecyclerView attach the view itself, using the
        // parent's layout params.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.frame_preview1, parent, false);
        return new FrameListAdapter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FrameListAdapter.MyViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {

        return previewurl.length();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView previewview;


        public MyViewHolder(View itemView) {
            super(itemView);
            previewview = (ImageView) itemView.findViewById(R.id.previewview);

        }
    }
}
