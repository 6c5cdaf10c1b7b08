/*
 * Lists collage shape layouts as thumbnails and, on tap, builds the chosen layout into
 * Shape_Collage's view. A thumbnail comes from the stored local path when there is one; otherwise
 * it comes from the remote preview URL if the network is up, or a no-internet picture if not. A
 * tap re-reads the item from the database. If it still has no local thumbnail and the network is
 * up, raw_file_download_execution saves the thumbnail and records its path before create_new_shape
 * runs; in every other case create_new_shape runs at once. create_new_shape loads the item's
 * shapes into GalleryActivity1.collageInfos_draw and puts a new CollageView at 0.97 zoom into
 * Shape_Collage.collage_base. The pos field carries the tapped position from the click to the
 * task's finish.
 */
package v.expert.apps.postermaker.collage.ShapeCollagePackage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import v.expert.apps.postermaker.Helper;
import v.expert.apps.postermaker.R;
import v.expert.apps.postermaker.collage.CustomDataType.CollageDetails;
import v.expert.apps.postermaker.collage.CustomDataType.CollageInfo;
import v.expert.apps.postermaker.collage.CustomDataType.CollageView;
import v.expert.apps.postermaker.collage.CustomDataType.ShapeInfo;
import v.expert.apps.postermaker.collage.Databbase.DatabaseHandler;
import v.expert.apps.postermaker.collage.Main;
import v.expert.apps.postermaker.collage.ShapeCollagePackage.ImageGallery.GalleryActivity1;
import v.expert.apps.postermaker.collage.ShapeCollagePackage.Layout.Collage_Cat_Adapter;
import v.expert.apps.postermaker.collage.ShapeCollagePackage.Layout.LayoutGalleryActivity;

public class Shape_Collage_Complete_Selection_Adapter extends RecyclerView.Adapter<Shape_Collage_Complete_Selection_Adapter.MyViewHolder> {

    /**
     * size is the side length in pixels of each item cell; width is passed on to each new
     * CollageView.
     */
    private int size, width;
    private ArrayList<CollageDetails> mImagesList = new ArrayList<>();
    private Activity activity;
    private Context context;
    DatabaseHandler databaseHandler;
    ProgressDialog progressDialog;
    /**
     * pos is set on every tap and read when the download finishes, so a second tap before then
     * changes which layout is built.
     */
    int pos;

    public Shape_Collage_Complete_Selection_Adapter(Activity activity, final Context context, ArrayList<CollageDetails> mImagesList, int size, int width, DatabaseHandler databaseHandler, ProgressDialog progressDialog) {
        this.activity = activity;
        this.context = context;
        this.size = size;
        this.mImagesList = mImagesList;
        this.width = width;
        this.databaseHandler = databaseHandler;
        this.progressDialog = progressDialog;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout action_base;
        ImageView action_image;
        CardView base_card;

        public MyViewHolder(View view) {
            super(view);
            action_base = (LinearLayout) view.findViewById(R.id.action_base);
            action_image = (ImageView) view.findViewById(R.id.action_image);
            base_card = (CardView) view.findViewById(R.id.base_card);

            // The corner radius and elevation are 2% of size, for example 4 for size 200.
            base_card.setRadius(size*2/100);
            base_card.setElevation(size*2/100);

            LinearLayout.LayoutParams actionBase = new LinearLayout.LayoutParams(size - 3,size-3);
            actionBase.setMargins(3,3,3,3);
            action_base.setLayoutParams(actionBase);

            // The card is 85% of size and the image 65% with 10% margins on each side, so 65 + 10
            // + 10 fills the card exactly. For size 200 that is a 170 card and a 130 image with
            // 20px margins.
            LinearLayout.LayoutParams cardViews = new LinearLayout.LayoutParams(size*85/100, size*85/100);
            base_card.setLayoutParams(cardViews);


            FrameLayout.LayoutParams action = new FrameLayout.LayoutParams(size*65/100, size*65/100);
            action.setMargins(size*10/100, size*10/100,size*10/100, size*10/100);
            action_image.setLayoutParams(action);

        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.collage_cat_item_shape_selection, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // A missing local path means the thumbnail was never saved, so the picture must come from
        // the network or fall back to the no-internet image.
        if(mImagesList.get(position).getPreviewImagePath()==null)
        {
            if (Main.isNetworkAvailable(activity)) {
                Glide.with(activity).load(mImagesList.get(position).getPreviewImage()).into(holder.action_image);
            } else {
                Glide.with(activity).load(R.drawable.no_internet).into(holder.action_image);
            }

        }
        else
        {
            Glide.with(activity).load(mImagesList.get(position).getPreviewImagePath()).into(holder.action_image);
        }

        holder.base_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pos=position;
                int itemID=mImagesList.get(position).getItemID();
                // A download saves the path through databaseHandler, not into mImagesList, so the
                // record read fresh here is what shows a thumbnail already on disk.
                CollageDetails collageDetails = databaseHandler.getSingleCollageDetail(itemID);
                if (collageDetails.getPreviewImagePath()==null)
                {
                    if (Main.isNetworkAvailable(activity))
                    {
                        new raw_file_download_execution().execute(collageDetails, null, null);
                    }
                    else
                    {
                        // When offline, the layout is still built; only its thumbnail stays
                        // missing.
                        create_new_shape(position);
                    }
                }
                else
                {
                    create_new_shape(position);
                }
            }
        });

    }

    /**
     * Downloads one layout thumbnail in the background. Errors are swallowed, and onPostExecute
     * builds the layout whether or not the save worked.
     */
    private class raw_file_download_execution extends AsyncTask<CollageDetails, Void, Void> {
        @Override
        protected Void doInBackground(CollageDetails... params) {

            Bitmap bitmap = null;

            String url = params[0].getPreviewImage();

            // If the URL is null or empty, no download happens, but the layout is still built
            // afterwards.
            if (!TextUtils.isEmpty(url)) {
                try {
                    // The name Helper.imageFile gives a served image, so ".../a.png?x=1" and
                    // ".../a.png" both give "a.png".
                    String savedFileName = Helper.imageFile(url, Main.entity_thumb).getName();

                    // The thumbnail folder is created before a file is saved into it.
                    if (!Main.entity_thumb.exists()) {
                        try {
                            Main.entity_thumb.mkdirs();
                        } catch (final Exception e) {
                            Log.e("Exception ", ": " + e);
                        }
                    } else {
                        Log.e("Exception ", ": folder already exists");
                    }

                    String filename = Main.entity_thumb + "/" + savedFileName;
                    File thumbFile = new File(filename);
                    // A file already on disk only has its path recorded again, with no new
                    // download.
                    if (thumbFile.exists())
                    {
                        Log.e("file", " : already exists");
                        databaseHandler.updateCollageThumbPath(filename,params[0].getPreviewImage());
                    }
                    else
                    {
                        bitmap = Collage_Cat_Adapter.getBitmapFromURL(url);
                        Log.e("file", " : not exists");

                        // A failed download saves nothing and leaves the database as it was, so
                        // the next tap tries again.
                        if (bitmap == null) {
                            Log.e("bitmap", " is null");
                        } else {
                            LayoutGalleryActivity.saveBitmap(bitmap, thumbFile);
                            databaseHandler.updateCollageThumbPath(filename,params[0].getPreviewImage());
                        }
                    }
                } catch (Exception e)
                {}
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            // Errors from showing or closing the dialog are ignored, so they never stop the layout
            // from being built.
            try {
                progressDialog.show();
            } catch (Exception e) {
            }
        }

        @Override
        protected void onPostExecute(final Void result) {
            try
            {
                progressDialog.cancel();
            }catch (Exception e){}
            // This runs on the UI thread, which create_new_shape needs because it changes views.
            create_new_shape(pos);
        }
    }


    public void create_new_shape(int position)
    {
        // The effect selection is reset to the first image for the new layout.
        CollageView.selected_image_index_for_effect=0;
        ShapeInfo[] shapeInfos = databaseHandler.getShapeInfoByIndex(mImagesList.get(position).getItemID());
        // The CollageInfo is built from the list entry's sno, category and canvas size, plus the
        // shapes stored under its item id.
        GalleryActivity1.collageInfos_draw = new CollageInfo(mImagesList.get(position).getSno(), mImagesList.get(position).getCategory(), mImagesList.get(position).getCanvasWidth(), mImagesList.get(position).getCanvasHeight(), shapeInfos);

        // The old collage view is removed before the new one is added, so the base holds only one.
        Shape_Collage.collage_base.removeAllViews();
        Shape_Collage.collageView = new CollageView(activity, context, width);
        Shape_Collage.collage_base.addView(Shape_Collage.collageView);
        try {
            // The same 0.97 scale is stored in Main.last_layout_scale and applied to both zoom
            // matrices, and the stroke width is set to 3. Any error here is ignored and the view
            // stays at its default.
            Main.last_layout_scale=0.97f;
            Shape_Collage.collageView.change_layout_zooming_matrix(0.97f);
            Shape_Collage.collageView.change_layout_zooming_matrix_1(0.97f);
            Shape_Collage.collageView.change_stroke_width(3);
        } catch (Exception e) {
        }
    }


    @Override
    public long getItemId(int i) {
        // The item's position is used as its id.
        return i;
    }


    @Override
    public int getItemCount() {
        // There is one item per CollageDetails entry.
        return mImagesList.size();
    }
}
