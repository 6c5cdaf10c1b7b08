/*
 * Fills each cell of a category's grid with a collage thumbnail and opens the collage editor when
 * a cell is tapped. On bind, the item's preview path is read back from the database: a recorded
 * local file is shown if there is one, otherwise the remote preview URL when online, or a
 * placeholder drawable when offline. A tap on a cell with no local thumbnail while online first
 * runs raw_file_download_execution. That task downloads the preview into Main.entity_thumb,
 * records its path in the database and then opens LayoutGalleryActivity; every other tap opens it
 * at once. Before each launch, the item's shapes and canvas size are put in
 * GalleryActivity1.collageInfos_draw and its collage type in Main.max_image_selection, both static
 * fields.
 */
package v.expert.apps.postermaker.collage.ShapeCollagePackage.Layout;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import v.expert.apps.postermaker.Helper;
import v.expert.apps.postermaker.R;
import v.expert.apps.postermaker.collage.CustomDataType.CollageDetails;
import v.expert.apps.postermaker.collage.CustomDataType.CollageInfo;
import v.expert.apps.postermaker.collage.CustomDataType.ShapeInfo;
import v.expert.apps.postermaker.collage.Databbase.DatabaseHandler;
import v.expert.apps.postermaker.collage.Main;
import v.expert.apps.postermaker.collage.ShapeCollagePackage.ImageGallery.GalleryActivity1;

public class Collage_Cat_Selection_Adapter extends RecyclerView.Adapter<Collage_Cat_Selection_Adapter.MyViewHolder> {
    private Activity activity;
    private int size;

    ArrayList<CollageDetails> mImagesList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView thumb;
        LinearLayout collage_cat_base;

        public MyViewHolder(View view) {
            super(view);
            collage_cat_base = (LinearLayout) view.findViewById(R.id.collage_cat_base);

            // The cell is size by size pixels and the thumbnail is 75 percent of that on each
            // side, using integer math: size 200 gives 150, and size 201 gives 15075 / 100 = 150.
            // MyViewHolder is an inner class, so it reads the adapter's size.
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(size, size);
            collage_cat_base.setLayoutParams(llp);

            thumb = (ImageView) view.findViewById(R.id.thumb);

            LinearLayout.LayoutParams llp1 = new LinearLayout.LayoutParams(size * 75 / 100, size * 75 / 100);
            thumb.setLayoutParams(llp1);
        }
    }

    /**
     * pos is set in onClick just before a download task is created, so that task's field
     * initializer copies the index of this tap.
     */
    public int pos;
    DatabaseHandler databaseHandler;
    ProgressDialog progressDialog;
    public Collage_Cat_Selection_Adapter(Activity activity, ArrayList<CollageDetails> mImagesList, int size, DatabaseHandler databaseHandler, ProgressDialog progressDialog) {
        this.activity = activity;
        this.size = size;
        this.mImagesList = mImagesList;
        this.databaseHandler = databaseHandler;
        this.progressDialog=progressDialog;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.collage_cat_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The list entry supplies only the item id. The preview path comes from a fresh database
        // lookup, so a path saved by a download after the list was loaded is seen here.
        int get_item_id = mImagesList.get(position).getItemID();
        CollageDetails collageDetails = databaseHandler.getSingleCollageDetail(get_item_id);
        String thumb_path = collageDetails.getPreviewImagePath();
        // A null path means no thumbnail file has been recorded for this item yet.
        if (thumb_path == null) {
            if (Main.isNetworkAvailable(activity)) {
                Glide.with(activity).load(mImagesList.get(position).getPreviewImage()).into(holder.thumb);
            } else {
                // Offline with no saved file, the cell shows the no_internet drawable instead of
                // the remote image.
                Glide.with(activity).load(R.drawable.no_internet).into(holder.thumb);
            }
        } else {
            Glide.with(activity).load(thumb_path).into(holder.thumb);
        }

        holder.collage_cat_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the tapped cell; each download task keeps the pos of its own tap and
                // opens mImagesList.get(pos) once the download ends.
                pos = position;
                // The row is read again at tap time, so a thumbnail saved since this cell was
                // bound sends the tap straight to the editor.
                int get_item_id = mImagesList.get(position).getItemID();
                CollageDetails collageDetails = databaseHandler.getSingleCollageDetail(get_item_id);
                if (collageDetails.getPreviewImagePath() == null) {
                    if (Main.isNetworkAvailable(activity)) {
                        // The details go in the first of three array slots; only details[0] is
                        // read by the task.
                        new raw_file_download_execution().execute(new CollageDetails[]{collageDetails, null, null});
                    }else{
                        // Offline with no saved thumbnail, the editor still opens without
                        // downloading, and the thumbnail stays unrecorded.
                        ShapeInfo[] shapeInfos = databaseHandler.getShapeInfoByIndex(mImagesList.get(position).getItemID());
                        // Builds the collage description from the list entry (serial number,
                        // category, canvas width and height) and the shape rows read by item id.
                        GalleryActivity1.collageInfos_draw = new CollageInfo(mImagesList.get(position).getSno(), mImagesList.get(position).getCategory(), mImagesList.get(position).getCanvasWidth(), mImagesList.get(position).getCanvasHeight(), shapeInfos);
                        Main.max_image_selection = mImagesList.get(position).getCollageType();

                        Intent mainIntent = new Intent(activity, LayoutGalleryActivity.class);

                        activity.startActivity(mainIntent);
                    }
                } else {
                    Log.e("get_item_id", " : " + get_item_id);
                    ShapeInfo[] shapeInfos = databaseHandler.getShapeInfoByIndex(mImagesList.get(position).getItemID());
                    GalleryActivity1.collageInfos_draw = new CollageInfo(mImagesList.get(position).getSno(), mImagesList.get(position).getCategory(), mImagesList.get(position).getCanvasWidth(), mImagesList.get(position).getCanvasHeight(), shapeInfos);

                    Main.max_image_selection = mImagesList.get(position).getCollageType();

                    Intent mainIntent = new Intent(activity, LayoutGalleryActivity.class);

                    activity.startActivity(mainIntent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mImagesList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Runs the download off the main thread. onPreExecute shows the shared progress dialog,
     * doInBackground fetches and stores the file, and onPostExecute hides the dialog and opens the
     * editor whether or not the download worked.
     */
    private class raw_file_download_execution extends AsyncTask<CollageDetails, Integer, Void> {
        // The cell tapped when this task was made; a later tap does not change it.
        int pos = Collage_Cat_Selection_Adapter.this.pos;

        @Override
        protected Void doInBackground(CollageDetails... details) {
            String sUrl = details[0].getPreviewImage();
            // The name Helper.imageFile gives a served image: ".../img/p1.png?v=2" and
            // ".../img/p1.png" both give "p1.png".
            String fileName = Helper.imageFile(sUrl, Main.entity_thumb).getName();
            // An empty or null URL skips the download, but onPostExecute still opens the editor
            // afterwards.
            if (!TextUtils.isEmpty(sUrl)) {
                try {
                    File directory = Main.entity_thumb;

                    if (directory.exists()) {
                        Log.e("Exception ", ": folder already exists");
                    } else {
                        try {
                            // mkdirs also creates any missing parent folders of Main.entity_thumb.
                            directory.mkdirs();
                        } catch (Exception e) {
                            Log.e("Exception ", ": " + e);
                        }
                    }
                    // The file name alone picks the cache file. If a file of that name already
                    // exists, it is reused without downloading, and only its path is written to
                    // the database for this preview URL.
                    String fullPath = directory + "/" + fileName;
                    if (new File(fullPath).exists()) {
                        Log.e("file", " : already exists");
                        databaseHandler.updateCollageThumbPath(fullPath, details[0].getPreviewImage());
                    } else {
                        Bitmap bitmap = Collage_Cat_Adapter.getBitmapFromURL(sUrl);
                        Log.e("file", " : not exists");
                        // A null bitmap leaves the database unchanged, so the cell keeps loading
                        // from the URL on later binds.
                        if (bitmap == null) {
                            Log.e("bitmap", " is null");
                        } else {
                            LayoutGalleryActivity.saveBitmap(bitmap, new File(fullPath));
                            // The path is recorded only after the save call returns.
                            databaseHandler.updateCollageThumbPath(fullPath, details[0].getPreviewImage());
                        }
                    }
                } catch (Exception ex) {

                }
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            try {
                progressDialog.show();
            } catch (Exception e) {

            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                progressDialog.cancel();
            } catch (Exception e) {

            }
            // Reads the item at this task's pos, the tap whose download just ended.
            ShapeInfo[] shapeInfos = databaseHandler.getShapeInfoByIndex(mImagesList.get(pos).getItemID());
            GalleryActivity1.collageInfos_draw = new CollageInfo(mImagesList.get(pos).getSno(), mImagesList.get(pos).getCategory(), mImagesList.get(pos).getCanvasWidth(), mImagesList.get(pos).getCanvasHeight(), shapeInfos);
            Main.max_image_selection = mImagesList.get(pos).getCollageType();

            Intent mainIntent = new Intent(activity, LayoutGalleryActivity.class);

            activity.startActivity(mainIntent);
        }
    }

}
