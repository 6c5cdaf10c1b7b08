/*
 * Binds a list of StickerData records to preview thumbnails in a RecyclerView, choosing each row's
 * image source from the order mode, network availability and a locally saved copy. With order 1
 * the preview image is shown and the lock icon is hidden; with order 2 the full background image
 * is shown and the lock icon appears only for locked records. Offline, both modes fall back to the
 * saved SD card image, or to a no-connection drawable when that path is null.
 */
package v.expert.apps.postermaker.poster;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import v.expert.apps.postermaker.Helper;
import v.expert.apps.postermaker.R;
import v.expert.apps.postermaker.StickerData;

/**
 * Holds the caller's list by reference, so changes the caller makes to it appear here after the
 * adapter is notified.
 */
public class BackgroundPreviewAdapter extends RecyclerView.Adapter<BackgroundPreviewAdapter.MyViewHolder> {
    ArrayList<StickerData> backgrounds = new ArrayList<>();
    private Context context;
    /**
     * Display mode read on every bind: 1 selects preview images, 2 selects full background images,
     * and any other value makes onBindViewHolder set nothing on the row.
     */
    private int order;

    public BackgroundPreviewAdapter(Context context, ArrayList<StickerData> backgrounds, int order) {
        this.context = context;
        this.backgrounds = backgrounds;
        this.order = order;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.background_imagepreview, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int i) {
        // Network state is checked on each bind, so rows bound after the connection drops switch
        // to the saved copy or the placeholder.
        if (order == 1) {
            // In mode 1 both branches hide the lock icon and load the same image, so IsLock does
            // not change what is shown here.
            if (backgrounds.get(i).IsLock != 0) {
                viewHolder.lockView.setVisibility(View.GONE);
                if (Helper.checkInternet(context)) {
                    Glide.with(context).load(backgrounds.get(i).previewImage).into(viewHolder.previewview);
                } else {
                    if (backgrounds.get(i).savedSDCardImage!=null){
                        Glide.with(context).load(backgrounds.get(i).savedSDCardImage).into(viewHolder.previewview);
                    }else {
                        Glide.with(context).load(R.drawable.no_connection).into(viewHolder.previewview);
                    }
                }
            } else {
                viewHolder.lockView.setVisibility(View.GONE);
                if (Helper.checkInternet(context)) {
                    Glide.with(context).load(backgrounds.get(i).previewImage).into(viewHolder.previewview);
                } else {
                    if (backgrounds.get(i).savedSDCardImage!=null){
                        Glide.with(context).load(backgrounds.get(i).savedSDCardImage).into(viewHolder.previewview);
                    }else {
                        Glide.with(context).load(R.drawable.no_connection).into(viewHolder.previewview);
                    }
                }
            }
        } else if (order == 2) {
            // Mode 2 shows the lock icon for any record whose IsLock is not 0, e.g. IsLock 1 puts
            // the lock over the background image, while IsLock 0 hides it.
            if (backgrounds.get(i).IsLock != 0) {
                viewHolder.lockView.setVisibility(View.VISIBLE);
                if (Helper.checkInternet(context)) {
                    Glide.with(context).load(backgrounds.get(i).backgroundImage).into(viewHolder.previewview);
                } else {
                    if (backgrounds.get(i).savedSDCardImage!=null){
                        Glide.with(context).load(backgrounds.get(i).savedSDCardImage).into(viewHolder.previewview);
                    }else {
                        Glide.with(context).load(R.drawable.no_connection).into(viewHolder.previewview);
                    }
                }
            } else {
                viewHolder.lockView.setVisibility(View.GONE);
                if (Helper.checkInternet(context)) {
                    Glide.with(context).load(backgrounds.get(i).backgroundImage).into(viewHolder.previewview);
                } else {
                    if (backgrounds.get(i).savedSDCardImage!=null){
                        Glide.with(context).load(backgrounds.get(i).savedSDCardImage).into(viewHolder.previewview);
                    }else {
                        Glide.with(context).load(R.drawable.no_connection).into(viewHolder.previewview);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return backgrounds.size();
    }

    /**
     * Finds the preview image and the lock overlay by id once per inflated row, so each bind
     * reuses them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView previewview, lockView;

        public MyViewHolder(View view) {
            super(view);
            previewview = (ImageView) view.findViewById(R.id.previewview);
            lockView = (ImageView) view.findViewById(R.id.lockView);
        }
    }
}
