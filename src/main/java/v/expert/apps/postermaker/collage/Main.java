package v.expert.apps.postermaker.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import v.expert.apps.postermaker.ExtraClass;
import v.expert.apps.postermaker.Helper;
import v.expert.apps.postermaker.ImageUtils;
import v.expert.apps.postermaker.collage.CustomDataType.CollageDetails;

/**
 * The collage screens' shared state. It extends Helper so that the values both hold
 * (max_image_selection, last_layout_scale, path_csv, entity_thumb, altered_bitmap,
 * isNetworkAvailable) have one home under either name.
 */
public class Main extends Helper {

    public static String path_saved;
    public static File path_temp = new File(path + "/.temp");
    public static ArrayList<CollageDetails> collageDetails_selected_type = new ArrayList<>();

    private Main() {
        super(null);
    }

    public static void rateApp(Context context) {
        ExtraClass.rateApp(context);
    }

    public static int dpToPx(int dp, Context context) {
        return ImageUtils.dpToPx(context, dp);
    }

    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Writes the bitmap as a new JPEG in Helper.SavedImage, lets the gallery know of it and makes
     * it path_saved, the image the share screen shows.
     */
    public static void save_image(Context context, Bitmap bitmap) throws IOException {
        SavedImage.mkdirs();
        File file = new File(SavedImage, "Collage" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            out.close();
        }
        MediaScannerConnection.scanFile(context, new String[]{file.toString()}, null, null);
        path_saved = file.getAbsolutePath();
    }
}
