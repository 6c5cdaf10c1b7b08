/*
 * Shows device images as a grid of square thumbnails that the user ticks on and off, up to
 * Main.max_image_selection. Each tap flips a per-position flag, updates that row's tick icon and
 * tint, and adds or removes the file in path_selected, which keeps tap order. After every tap the
 * static GalleryActivity1.images_bitmap is rebuilt from path_selected, and the hosting screen
 * reads the picked paths from there rather than from the adapter.
 */
package v.expert.apps.postermaker.collage.ShapeCollagePackage.Layout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import v.expert.apps.postermaker.R;
import v.expert.apps.postermaker.collage.Databbase.DatabaseHandler;
import v.expert.apps.postermaker.collage.Main;
import v.expert.apps.postermaker.collage.ShapeCollagePackage.ImageGallery.GalleryActivity1;

public class LayoutFolderAdapter extends RecyclerView.Adapter<LayoutFolderAdapter.MyViewHolder> {

    private Activity activity;
    private Context mContext;

    /**
     * Images offered, indexed by adapter position; the constructor replaces this list with the
     * caller's own list object.
     */
    private ArrayList<File> folder_path = new ArrayList<>();
    /**
     * Picked files in tap order; its size is what the selection cap is checked against.
     */
    private ArrayList<File> path_selected = new ArrayList<>();
    /**
     * One flag per entry of folder_path at the same index, all false at construction, so
     * folder_path must not grow afterwards.
     */
    ArrayList<Boolean> selected_item = new ArrayList<>();
    int width, height;
    DatabaseHandler databaseHandler;

    public LayoutFolderAdapter(Activity activity, Context mContext, ArrayList<File> folder_path, int width, int height, DatabaseHandler databaseHandler) {
        this.activity = activity;
        this.mContext = mContext;

        this.width = width;
        this.height = height;
        this.folder_path = folder_path;
        this.databaseHandler = databaseHandler;

        for (int i = 0; i < folder_path.size(); i++) {
            selected_item.add(false);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.folder, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Glide loads the thumbnail from the file path off the main thread.
        Glide.with(mContext).load(folder_path.get(position).toString()).into(holder.thumb);

        holder.thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap on a picked image clears its flag, tick icon and tint, and drops its file
                // from path_selected.
                if (selected_item.get(position)) {
                    selected_item.set(position, false);
                    holder.select.setVisibility(View.GONE);
                    holder.check_base.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                    for (int i = 0; i < path_selected.size(); i++) {
                        if (path_selected.get(i).equals(folder_path.get(position))) {
                            path_selected.remove(i);
                        }
                    }

                } else if (path_selected.size() < Main.max_image_selection) {
                    // Reached only for an unpicked image while fewer than Main.max_image_selection
                    // are picked; at the cap the tap changes nothing.
                    selected_item.set(position, true);
                    holder.select.setVisibility(View.VISIBLE);
                    holder.check_base.setBackgroundColor(mContext.getResources().getColor(R.color.semitransparentcheck));
                    path_selected.add(folder_path.get(position));
                }

                // After every tap GalleryActivity1.images_bitmap holds exactly the chosen paths, in
                // the order they were tapped, so a deselected image never reaches the editor.
                GalleryActivity1.images_bitmap.clear();
                for (int i = 0; i < path_selected.size(); i++) {
                    GalleryActivity1.images_bitmap.add(path_selected.get(i).toString());
                }
            }
        });
    }

    /**
     * Decodes in two passes: the first reads only the size, the second decodes with a power-of-two
     * inSampleSize so the longer side is at most about WIDTH. E.g. WIDTH 1080 and a 4000x3000
     * photo: 1080/4000 = 0.27, log(0.27)/log(0.5) ≈ 1.89, ceil gives 2, scale 4, so 1000x750. Any
     * failure returns null.
     */
    private Bitmap decodeFile(File f, int WIDTH) {
        Bitmap b = null;
        try {

            //Decode image size
            int IMAGE_MAX_SIZE = WIDTH;
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;

            FileInputStream fis = new FileInputStream(f);
            BitmapFactory.decodeStream(fis, null, o);
            fis.close();
            int scale = 1;
            if (o.outHeight > IMAGE_MAX_SIZE || o.outWidth > IMAGE_MAX_SIZE) {
                scale = (int) Math.pow(2,
                        (int) Math.ceil(Math.log(IMAGE_MAX_SIZE / (double) Math.max(o.outHeight, o.outWidth)) / Math.log(0.5)));
            }

            //Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            // Reopened because the first pass consumed the stream.
            fis = new FileInputStream(f);
            b = BitmapFactory.decodeStream(fis, null, o2);
            fis.close();

        } catch (Exception e) {
        }
        return b;
    }

    @Override
    public int getItemCount() {
        return folder_path.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout base;
        public ImageView thumb;
        public ImageView select;
        LinearLayout check_base;

        public MyViewHolder(View view) {
            super(view);
            base = (RelativeLayout) view.findViewById(R.id.base);
            thumb = (ImageView) view.findViewById(R.id.thumb);
            select = (ImageView) view.findViewById(R.id.select);
            check_base = (LinearLayout) view.findViewById(R.id.check_base);

            // Each cell is a square a quarter of the width passed in, fitting the four-column
            // grid; e.g. width 1080 gives 270x270 pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width * 25 / 100, width * 25 / 100);
            base.setLayoutParams(params);
        }
    }
}
