/*
 * Lists the device's JPEG and PNG images in a four-column grid and, when the check button is
 * tapped, prepares the picked ones for the collage editor. LayoutFolderAdapter writes the picked
 * paths into the static GalleryActivity1.images_bitmap, which onCreate empties first. coping_image
 * then decodes each picked file on a background thread, scaled to the screen width and turned
 * upright by its EXIF tag, writes it twice as PNG under Main.path_temp and puts the new paths into
 * the shared lists. When done it picks the collage layout matching the image count and opens
 * Shape_Collage.
 */
package v.expert.apps.postermaker.collage.ShapeCollagePackage.Layout;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import v.expert.apps.postermaker.R;
import v.expert.apps.postermaker.collage.CustomDataType.CollageInfo;
import v.expert.apps.postermaker.collage.Databbase.DatabaseHandler;
import v.expert.apps.postermaker.collage.Main;
import v.expert.apps.postermaker.collage.ShapeCollagePackage.ImageDataCustom;
import v.expert.apps.postermaker.collage.ShapeCollagePackage.ImageGallery.GalleryActivity1;
import v.expert.apps.postermaker.collage.ShapeCollagePackage.Shape_Collage;

public class LayoutGalleryActivity extends Activity {

    RecyclerView.LayoutManager layoutManager;
    public static RecyclerView recyclerView;

    int width, height;

    public static ArrayList<ArrayList<CollageInfo>> collageInfo = new ArrayList<>();
    /**
     * Created in onCreate, shown in onPreExecute and dismissed in onPostExecute of coping_image,
     * so onCreate must run before any copy starts.
     */
    public static ProgressDialog progressDialog;
    ArrayList<ImageDataCustom> complete_path = new ArrayList<>();

    DatabaseHandler databaseHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_gallery_activity);

        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        if (!Main.isNetworkAvailable(this)) adView.setVisibility(View.GONE);
        databaseHandler = new DatabaseHandler(this);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        DisplayMetrics metrics = new DisplayMetrics();
        // Width caps decoded image size and sizes grid cells; height sizes the check button.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        height = metrics.heightPixels;
        width = metrics.widthPixels;

        // The shared static collage state is reset each time this screen is created, the picked
        // images too, so none from an earlier pick reaches the editor.
        GalleryActivity1.collageInfo.clear();
        GalleryActivity1.images_bitmap.clear();

        progressDialog = new ProgressDialog(LayoutGalleryActivity.this);
        progressDialog.setMessage("please wait...");
        // Not cancelable, so the back key does not dismiss it while files are being written.
        progressDialog.setCancelable(false);

        layoutManager = new GridLayoutManager(this, 4);
        recyclerView = (RecyclerView) findViewById(R.id.folder);
        recyclerView.setLayoutManager(layoutManager);

        // With no images found the grid is simply empty.
        ArrayList<File> selected_folder = getAllMediaImages();
        final LayoutFolderAdapter adapter = new LayoutFolderAdapter(this, this, selected_folder, width, height, databaseHandler);
        // Keeps as many detached rows cached as there are images, so a row scrolled off screen can
        // come back without being rebound.
        recyclerView.setItemViewCacheSize(selected_folder.size());
        recyclerView.setAdapter(adapter);

        ImageView check = (ImageView) findViewById(R.id.check);
        // The button is a square 8% of screen height, e.g. 1920 * 8 / 100 = 153 pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(height * 8 / 100, height * 8 / 100);
        check.setLayoutParams(params);
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Log.e("Exception_s", " : " + GalleryActivity1.images_bitmap.size());
                    // images_bitmap holds the images picked so far (LayoutFolderAdapter).
                    coping_image(GalleryActivity1.images_bitmap);
                } catch (Exception e) {
                    Log.e("Exception", " : " + e);
                }
            }
        });
    }

    /**
     * From the check button, images is the same list object as GalleryActivity1.images_bitmap, and
     * each entry is overwritten in place with its temp copy's path. The altered list is cleared
     * first so it ends with one entry per image, in the same order.
     */
    public void coping_image(final ArrayList<String> images) {
        GalleryActivity1.images_bitmap_altered.clear();
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {

                // Runs on the main thread before the work, so the temp folder exists before any
                // file is written into it.
                String storageDir = Main.path_temp.toString();


                File dirs = new File(storageDir);
                if (!dirs.exists()) {
                    dirs.mkdirs();
                }

                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }

            @Override
            protected Void doInBackground(Void... voids) {

                String storageDir = Main.path_temp.toString();

                for (int i = 0; i < images.size(); i++) {
                    Bitmap decode_bitmap = null;
                    // Longer side at most about the screen width; null if the file cannot be read.
                    decode_bitmap = decodeFile(new File(images.get(i)), width);

                    try {
                        ExifInterface exif = new ExifInterface(images.get(i));
                        // Only the three rotation tags turn the bitmap; normal, undefined or
                        // flipped orientations keep it as decoded. A failure reading the tag is
                        // logged and the unrotated bitmap is used.
                        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                        switch (orientation) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                decode_bitmap = Main.rotateImage(decode_bitmap, 90);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                decode_bitmap = Main.rotateImage(decode_bitmap, 180);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                decode_bitmap = Main.rotateImage(decode_bitmap, 270);
                                break;
                        }
                    } catch (Exception e) {
                        Log.e("Exception_rotating", " : " + e);
                    }

                    // Named by index, e.g. temp_0.png and temp_alter0.png for the first image, so
                    // a later run overwrites an earlier one's files at the same index.
                    File image = new File(storageDir + "/temp_" + i + ".png");
                    saveBitmap(decode_bitmap, image);
                    // Both reads of images.get(i) above come before this write to the same entry;
                    // writing first would make them open the temp file instead of the picked one.
                    GalleryActivity1.images_bitmap.set(i, image.toString());

                    // A second, identical copy whose path goes to images_bitmap_altered at the
                    // same index.
                    File image_alter = new File(storageDir + "/temp_alter" + i + ".png");
                    saveBitmap(decode_bitmap, image_alter);
                    GalleryActivity1.images_bitmap_altered.add(image_alter.toString());
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                progressDialog.dismiss();

                // The collage layout is looked up by how many images were picked.
                Main.collageDetails_selected_type = databaseHandler.getCollageDetailByInteger(GalleryActivity1.images_bitmap.size());

                Intent intent = new Intent(LayoutGalleryActivity.this, Shape_Collage.class);
                startActivity(intent);

            }

        }.execute();
    }

    /**
     * Same two-pass scaled decode as in LayoutFolderAdapter; e.g. width 720 and a 3000x2000 photo:
     * 720/3000 = 0.24, log ratio ≈ 2.06, ceil 3, scale 8, giving 375x250.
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
            fis = new FileInputStream(f);
            b = BitmapFactory.decodeStream(fis, null, o2);
            fis.close();

        } catch (Exception e) {
        }
        return b;
    }


    /**
     * PNG is lossless, so the quality value of 100 has no effect. The return value is always null,
     * and write failures are only printed. A null bitmap (a photo that could not be decoded) leaves
     * the file empty, so it decodes to no photo and its cell is drawn grey.
     */
    public static String saveBitmap(Bitmap bmp, File fName) {
        try {
            FileOutputStream fos = new FileOutputStream(fName);
            if (bmp != null) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Copies src_path to Des_path in 1024-byte chunks, creating Main.path_temp first if absent;
     * failures are logged.
     */
    private boolean copyFile(String src_path, String Des_path) {
        try {
            File src_folder = Main.path_temp;
            if (!src_folder.exists()) {
                src_folder.mkdirs();
            }
            InputStream in = new FileInputStream(src_path);
            OutputStream out = new FileOutputStream(Des_path);

            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            in.close();
            out.flush();
            out.close();
        } catch (FileNotFoundException ex) {
            Log.e("tag", ex.getMessage());
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
        }
        new File(Des_path).exists();
        return true;
    }

    public ArrayList<File> getAllMediaImages() {

        final String[] columns = {MediaStore.Images.Media.DATA};
        Set<String> imagePath = new HashSet<>();
        // Asks MediaStore for the file path of every external image, sorted by DATE_MODIFIED.
        Cursor imagecursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Images.Media.DATE_MODIFIED);


        try {
            // On an empty or null result the read throws and is caught, so an empty list is
            // returned. The cursor is closed either way.
            imagecursor.moveToFirst();
            do {
                imagePath.add(imagecursor.getString(imagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)));

            } while (imagecursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (imagecursor != null) {
                imagecursor.close();
            }
        }

        // The paths went through a set, so one reported twice is listed once, and this list
        // follows the set's iteration order.
        final ArrayList<String> paths = new ArrayList<>(imagePath);
        ArrayList<File> imageFiles = new ArrayList<>();

        for (int i = 0; i < paths.size(); i++) {
            String u = paths.get(i);
            // Only names ending in .jpg, .jpeg or .png are kept; the check is case-sensitive, so
            // e.g. IMG.JPG is left out.
            if (u.endsWith(".jpg") || u.endsWith(".jpeg") || u.endsWith(".png"))
                imageFiles.add(new File(u));
        }


        return imageFiles;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
