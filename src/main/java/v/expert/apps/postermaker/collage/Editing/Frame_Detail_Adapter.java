/*
 * Lists the images of one frame category as square tiles in a RecyclerView. Each holder sizes its
 * layout once, when it is created. It sets a transparent size-by-size parent and an image at 85
 * percent of size. Binding then picks the image source in order: a local frame path, else the
 * remote frame image while the network is available, else the no_internet drawable. The list is
 * kept by reference, so the item count follows the caller's list.
 */
package v.expert.apps.postermaker.collage.Editing;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import v.expert.apps.postermaker.R;
import v.expert.apps.postermaker.collage.CustomDataType.FrameDetails;
import v.expert.apps.postermaker.collage.Main;

public class Frame_Detail_Adapter extends RecyclerView.Adapter<Frame_Detail_Adapter.MyViewHolder> {

    private Activity activity;
    ArrayList<FrameDetails> Frame_details_item_list = new ArrayList<FrameDetails>();
    private int size;
    File file = null;

    public Frame_Detail_Adapter(Activity activity, ArrayList<FrameDetails> frame_details_item_list, int size) {
        this.activity = activity;
        // This stores the caller's list itself, so any later change to it needs a notify call
        // before the RecyclerView sees it.
        this.Frame_details_item_list = frame_details_item_list;
        this.size = size;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.background_item, parent, false);
        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // A non-null local path wins and is loaded without checking the network.
        if (Frame_details_item_list.get(position).getFrameImagePath() == null) {
            if (Main.isNetworkAvailable(activity)) {
                Glide.with(activity).load(Frame_details_item_list.get(position).getFrameImage()).into(holder.action_image);
            } else {
                // Without a network or a local file, the no_internet drawable fills the tile.
                Glide.with(activity).load(R.drawable.no_internet).into(holder.action_image);
            }
        } else {
            Glide.with(activity).load(Frame_details_item_list.get(position).getFrameImagePath()).into(holder.action_image);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows no tiles.
        return Frame_details_item_list.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are adapter positions, so they shift when items are inserted or removed.
        return position;
    }

    /**
     * The holder is an inner class, so it reads the adapter's size field when it is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout action_image_parent;
        ImageView action_image;

        public MyViewHolder(View view) {
            super(view);
            action_image_parent = (LinearLayout) view.findViewById(R.id.action_image_parent);
            // The size is fixed when the holder is created, and recycled holders keep it, so a
            // holder does not resize when rebound.
            RelativeLayout.LayoutParams View_Params = new RelativeLayout.LayoutParams(size, size);
            action_image_parent.setLayoutParams(View_Params);
            action_image_parent.setBackgroundColor(Color.TRANSPARENT);

            action_image = (ImageView) view.findViewById(R.id.action_image);
            // The image is 85 percent of the tile: size 120 gives 120 * 85 / 100 = 102 px.
            LinearLayout.LayoutParams Image_Params = new LinearLayout.LayoutParams(size * 85 / 100, size * 85 / 100);
            action_image.setLayoutParams(Image_Params);
        }
    }
}
