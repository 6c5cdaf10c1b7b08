/*
 * Shows a grid of collage layout previews and, when one is tapped, prepares the chosen photos and
 * opens Shape_Collage. Each item draws a CollageViewPreview for one CollageInfo. A tap fills
 * GalleryActivity1's static lists with the selected file paths and chooses the layout from
 * GalleryActivity1.collageInfo. The row is images.size()-2 and the column is the tapped position.
 * coping_image then decodes each photo on a background thread, scales it down toward width, turns
 * it by its EXIF orientation and writes two PNG copies into Main.path_temp. After that it closes
 * the progress dialog, reloads Main.collageDetails_selected_type for the photo count and starts
 * Shape_Collage, so the shared static fields are all set before that screen opens.
 */
package v.expert.apps.postermaker.collage.ShapeCollagePackage.ImageGallery;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import v.expert.apps.postermaker.R;
import v.expert.apps.postermaker.collage.CustomDataType.CollageInfo;
import v.expert.apps.postermaker.collage.CustomDataType.CollageViewPreview;
import v.expert.apps.postermaker.collage.Databbase.DatabaseHandler;
import v.expert.apps.postermaker.collage.Main;
import v.expert.apps.postermaker.collage.ShapeCollagePackage.Shape_Collage;

public class Collage_Cat_Selection_Adapter_Preview extends RecyclerView.Adapter<Collage_Cat_Selection_Adapter_Preview.MyViewHolder> {

    /**
     * height sets the item sizes; width is the target length for decoding the photos in
     * coping_image.
     */
    int height, width;

    /**
     * Only the size of this list is read here, to choose the layout row; the list itself is handed
     * to each CollageViewPreview.
     */
    ArrayList<android.graphics.Bitmap> images = new ArrayList<>();
    ArrayList<String> images_name = new ArrayList<String>();
    /**
     * These are the source photos; a tap copies their paths, in order, into
     * GalleryActivity1.images_bitmap.
     */
    ArrayList<File> path_selected = new ArrayList<File>();
    private ArrayList<CollageInfo> mImagesList = new ArrayList<>();
    private Activity activity;
    private Context context;
    DatabaseHandler databaseHandler;
    ProgressDialog progressDialog;


    /**
     * The lists are stored by reference, so changes the caller makes later show up in the adapter.
     */
    public Collage_Cat_Selection_Adapter_Preview(Activity activity, final Context context, ArrayList<CollageInfo> mImagesList, int width, int height, ArrayList<android.graphics.Bitmap> images, ArrayList<String> images_name, ArrayList<File> path_selected, DatabaseHandler databaseHandler, ProgressDialog progressDialog) {
        this.activity = activity;
        this.context = context;
        this.mImagesList = mImagesList;
        this.images = images;
        this.width = width;
        this.height = height;
        this.path_selected = path_selected;
        this.databaseHandler = databaseHandler;
        this.progressDialog = progressDialog;

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout collage_cat_base, collage_cat_parent;

        public MyViewHolder(View view) {
            super(view);
            collage_cat_parent = (LinearLayout) view.findViewById(R.id.collage_cat_parent);

            // The parent is 25% of height and the base 20%, which leaves a border around each
            // preview. For height 1000 that is 250px and 200px. The multiply happens first, so
            // 1099 gives 274.
            LinearLayout.LayoutParams collage_cat_parent_layoutParams = new LinearLayout.LayoutParams(height*25/100, height*25/100);
            collage_cat_parent.setLayoutParams(collage_cat_parent_layoutParams);

            collage_cat_base = (LinearLayout) view.findViewById(R.id.collage_cat_base);

            LinearLayout.LayoutParams collage_cat_base_layoutParams = new LinearLayout.LayoutParams(height*20/100, height*20/100);
            collage_cat_base.setLayoutParams(collage_cat_base_layoutParams);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.collage_cat_item_preview, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The preview is drawn at the same 20%-of-height size as collage_cat_base. A recycled
        // holder's old preview is removed first.
        holder.collage_cat_base.removeAllViews();
        CollageViewPreview collageView = new CollageViewPreview(activity, context, mImagesList.get(position), height*20/100, images);
        holder.collage_cat_base.addView(collageView);

        holder.collage_cat_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try
                {
                    // A list of layouts is picked by photo count, and two photos map to row 0;
                    // three photos give index 1.
                    int index=images.size()-2;
                    GalleryActivity1.collageInfo_complete_index= GalleryActivity1.collageInfo.get(index);
                    // images_bitmap is rebuilt in path_selected order, because coping_image later
                    // replaces entry i with photo i's temp copy.
                    GalleryActivity1.images_bitmap.clear();
                    GalleryActivity1.images_bitmap_altered.clear();
                    for (int r = 0; r < path_selected.size(); r++) {
                        GalleryActivity1.images_bitmap.add(path_selected.get(r).toString());
                    }
                    GalleryActivity1.collageInfos_draw = GalleryActivity1.collageInfo.get(images.size()-2).get(position);

                    coping_image(GalleryActivity1.images_bitmap);
                }catch (Exception e)
                {
                    Log.e("Exception" , " : "+e);
                }
            }
        });
    }


    /**
     * The list passed in here is GalleryActivity1.images_bitmap itself, so the background loop
     * rewrites the same entries it reads. The altered list is cleared first, so it gets exactly
     * one new entry per photo.
     */
    public void coping_image(final ArrayList<String> imgstring) {

        GalleryActivity1.images_bitmap_altered.clear();
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                // The dialog is shown only if it is not already open, so a second tap does not
                // show it twice.
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }

            @Override
            protected Void doInBackground(Void... voids) {


                File tempDir = Main.path_temp;
                Bitmap bitmap = null;
                for (int i = 0; i < imgstring.size(); i++) {

                    // decodeFile subsamples so the longer side is at most width, which keeps large
                    // photos from using full-resolution memory.
                    bitmap = decodeFile(new File(imgstring.get(i)), width);
                    try {
                        // The orientation is read from the original file, because the decoded
                        // bitmap carries no EXIF data.
                        ExifInterface ei = new ExifInterface(imgstring.get(i));
                        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                        // Any other orientation value, such as a mirror flag or undefined, leaves
                        // the bitmap as decoded.
                        switch (orientation) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                bitmap = Main.rotateImage(bitmap, 90);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                bitmap = Main.rotateImage(bitmap, 180);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                bitmap = Main.rotateImage(bitmap, 270);
                                break;
                        }
                    } catch (Exception e) {
                        // If reading the EXIF data or rotating fails, the error is logged and the
                        // bitmap is saved without turning.
                        Log.e("Exception_rotating", " : " + e);
                    }

                    // Each photo gets two files named by index, for example temp_0.png and
                    // temp_alter0.png for i = 0. A later run overwrites files with the same index.
                    File temp_images = new File(tempDir + "/temp_" + i + ".png");
                    File temp_images_alter = new File(tempDir + "/temp_alter" + i + ".png");
                    saveBitmap(bitmap, temp_images);
                    saveBitmap(bitmap, temp_images_alter);

                    // Entry i now points at its temp copy, and the altered list grows in step with
                    // it, so index i names the same photo in both lists.
                    GalleryActivity1.images_bitmap.set(i, temp_images.toString());
                    GalleryActivity1.images_bitmap_altered.add(temp_images_alter.toString());
                }


                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {

                progressDialog.dismiss();
                Main.collageDetails_selected_type.clear();
                // This runs on the UI thread after every copy is written, so the layout lookup
                // uses the final photo count.
                Main.collageDetails_selected_type = databaseHandler.getCollageDetailByInteger(GalleryActivity1.images_bitmap.size());
                Intent intent = new Intent(activity, Shape_Collage.class);
                activity.startActivity(intent);
            }
        }.execute();
    }

    /**
     * Always returns null. Write errors are printed, not thrown, and the file is closed either way.
     * PNG is lossless, so the quality value of 100 is ignored. A null bitmap (a photo that could
     * not be decoded) leaves the file empty, so it decodes to no photo and its cell is drawn grey.
     */
    public static String saveBitmap(Bitmap bitmap, File path) {
        try (FileOutputStream fileOutputStream = new FileOutputStream(path)) {
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            }
            fileOutputStream.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The item's position is used as its id.
        return i;
    }


    @Override
    public int getItemCount() {
        // There is one item per layout in mImagesList.
        return mImagesList.size();
    }

    /**
     * The file is read twice: once for its size only, then again at a subsampled scale.
     */
    private Bitmap decodeFile(File f, int REQUIRED_SIZE) {
        Bitmap image = null;
        try {

            //Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            // With bounds-only decoding, BitmapFactory fills in outWidth and outHeight without
            // allocating any pixels.
            o.inJustDecodeBounds = true;
            FileInputStream fis = new FileInputStream(f);
            BitmapFactory.decodeStream(fis, null, o);
            fis.close();

            int scale = 1;
            // A photo whose sides are both within REQUIRED_SIZE is decoded at full size, with
            // scale 1.
            if (o.outHeight > REQUIRED_SIZE || o.outWidth > REQUIRED_SIZE) {
                // The scale is 2 to the power of the rounded-up log2 of the longer side divided by
                // REQUIRED_SIZE. For a 4000x3000 photo and 1080: 1080/4000 = 0.27, and
                // log(0.27)/log(0.5) is about 1.89, which rounds up to 2. That gives scale 4 and a
                // 1000x750 bitmap, so the longer side never exceeds the target.
                scale = (int) Math.pow(2, (int) Math.ceil(Math.log(REQUIRED_SIZE / (double) Math.max(o.outHeight, o.outWidth)) / Math.log(0.5)));
            }

            //Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            fis = new FileInputStream(f);
            image = BitmapFactory.decodeStream(fis, null, o2);
            fis.close();

        } catch (Exception e) {
            // On any exception the method returns what was decoded so far, which is null if the
            // second decode never finished.
            return image;
        }
        return image;
    }

    /**
     * This fits the bitmap inside newWidth x newHeight and keeps its aspect ratio. For a 4000x3000
     * bitmap and a 1000x1000 box, the ratio is 1.333, the box ratio 1 is not larger, so the height
     * becomes 1000/1.333 = 750 and the result is 1000x750. A target of zero or less returns the
     * bitmap unchanged.
     */
    private static Bitmap resize(Bitmap bm, int newWidth, int newHeight) {
        if (newHeight > 0 && newWidth > 0) {
            int bmWidth = bm.getWidth();
            int bmHeight = bm.getHeight();
            float wh_ratio = (float) bmWidth / bmHeight;
            if ((float) newWidth / newHeight > wh_ratio) {
                newWidth = (int) ((float) newHeight * wh_ratio);
            } else {
                newHeight = (int) ((float) newWidth / wh_ratio);
            }
            return Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
        }
        return bm;
    }

}
