/*
 * Lets the user pick photos from the device's image list and, on the check button, shows previews
 * of every stored layout for that many photos, each drawn with the picked photos. onCreate empties
 * images_bitmap and fills a four-column grid from device_images. show_layouts then reads
 * images_bitmap. It rebuilds collageInfo from the database on each press, decodes small copies of
 * the picked photos, and passes them, with the layouts for the picked count, to the horizontal
 * preview list.
 */
package v.expert.apps.postermaker.collage.ShapeCollagePackage.ImageGallery;

import android.app.Activity;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import v.expert.apps.postermaker.R;
import v.expert.apps.postermaker.collage.CustomDataType.CollageDetails;
import v.expert.apps.postermaker.collage.CustomDataType.CollageInfo;
import v.expert.apps.postermaker.collage.Databbase.DatabaseHandler;
import v.expert.apps.postermaker.collage.Main;
import v.expert.apps.postermaker.collage.ShapeCollagePackage.Layout.LayoutFolderAdapter;

/**
 * The photos-first entry: the user picks 2 to 9 photos, then the check button lists every layout
 * for that many photos, drawn with them (Collage_Cat_Selection_Adapter_Preview); a tap on one opens
 * the editor. The statics are the collage state the collage screens share.
 */
public class GalleryActivity1 extends Activity {
    public static CollageInfo collageInfos_draw;
    /**
     * Entry k holds the layouts for k + 2 photos.
     */
    public static ArrayList<ArrayList<CollageInfo>> collageInfo = new ArrayList<>();
    public static ArrayList<CollageInfo> collageInfo_complete_index = new ArrayList<>();
    public static ArrayList<String> images_bitmap = new ArrayList<>();
    public static ArrayList<String> images_bitmap_altered = new ArrayList<>();

    /**
     * Screen size in pixels, taken once in onCreate and passed to both the grid adapter and the
     * preview adapter.
     */
    int width, height;
    DatabaseHandler databaseHandler;
    ProgressDialog progressDialog;
    RecyclerView layoutList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery1);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        databaseHandler = new DatabaseHandler(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("please wait...");
        progressDialog.setCancelable(false);

        // images_bitmap is static, so photos picked on an earlier visit would otherwise still
        // count towards the check button's total.
        images_bitmap.clear();
        // The preview adapter copies the picked photos into this folder without creating it.
        Main.path_temp.mkdirs();
        // The largest layouts take nine photos.
        Main.max_image_selection = 9;
        RecyclerView folder = (RecyclerView) findViewById(R.id.folder);
        folder.setLayoutManager(new GridLayoutManager(this, 4));
        // The grid lists every file device_images returns, four per row, newest first.
        folder.setAdapter(new LayoutFolderAdapter(this, this, device_images(), width, height, databaseHandler));

        layoutList = (RecyclerView) findViewById(R.id.layoutList);
        layoutList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        findViewById(R.id.check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_layouts();
            }
        });
    }

    /**
     * Fewer than two picked photos only shows a toast and leaves the layout list as it was.
     */
    void show_layouts() {
        int count = images_bitmap.size();
        if (count < 2) {
            Toast.makeText(this, "Pick 2 to 9 photos", Toast.LENGTH_SHORT).show();
            return;
        }
        // Cleared first so each press ends with exactly eight lists, for 2 to 9 photos in order,
        // loaded from the database as it is now. Without the clear, a second press would append
        // eight more, and get(count - 2) would keep returning the first press's lists.
        collageInfo.clear();
        for (int n = 2; n <= 9; n++) {
            ArrayList<CollageInfo> infos = new ArrayList<>();
            for (CollageDetails d : databaseHandler.getCollageDetailByInteger(n)) {
                // Each stored layout becomes a CollageInfo carrying its canvas size and the shapes
                // that getShapeInfoByIndex returns for its item ID.
                infos.add(new CollageInfo(d.getSno(), d.getCategory(), d.getCanvasWidth(), d.getCanvasHeight(), databaseHandler.getShapeInfoByIndex(d.getItemID())));
            }
            collageInfo.add(infos);
        }
        ArrayList<Bitmap> images = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        ArrayList<File> files = new ArrayList<>();
        for (String path : images_bitmap) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A first pass with inJustDecodeBounds reads only the image's size. The second pass
            // decodes it downsampled to roughly 256 px on its longer side. For example, 4000 x
            // 3000 gives 4000 / 256 = 15, which the decoder rounds down to the power of two 8,
            // giving 500 x 375. A 300 x 200 photo gives 1 and is decoded at full size.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 256);
            options.inJustDecodeBounds = false;
            images.add(BitmapFactory.decodeFile(path, options));
            names.add(new File(path).getName());
            files.add(new File(path));
        }
        // The outer list is indexed from two photos up, so four picked photos take entry 2, the
        // layouts for four.
        layoutList.setAdapter(new Collage_Cat_Selection_Adapter_Preview(this, this, collageInfo.get(count - 2), width, height, images, names, files, databaseHandler, progressDialog));
    }

    /**
     * The device's images, newest first.
     */
    ArrayList<File> device_images() {
        ArrayList<File> files = new ArrayList<>();
        // Only the DATA column, the file path, is read. Rows are sorted by modification time,
        // newest first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // A null cursor yields an empty list, and the grid then shows nothing.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                files.add(new File(cursor.getString(0)));
            }
            cursor.close();
        }
        return files;
    }
}
