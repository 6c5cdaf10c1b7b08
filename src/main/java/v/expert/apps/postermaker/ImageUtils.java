package v.expert.apps.postermaker;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Sizing helpers for decoding pictures, and the file path behind a picked image.
 */
public class ImageUtils {

    /**
     * The largest power-of-two sample size that keeps both sides at or above the target size.
     */
    public static int getClosestResampleSize(int width, int height, int target) {
        int resample = 1;
        int max = Math.max(width, height);
        while (target > 0 && max / (resample * 2) >= target) {
            resample *= 2;
        }
        return resample;
    }

    /**
     * The size, in outWidth and outHeight, of width x height scaled so its longer side is target.
     */
    public static BitmapFactory.Options getResampling(int width, int height, int target) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        float scale = (float) target / Math.max(width, height);
        options.outWidth = Math.round(width * scale);
        options.outHeight = Math.round(height * scale);
        return options;
    }

    /**
     * The file path of a content or file uri, or null when the provider gives none.
     */
    public static String getRealPathFromURI(Uri uri, Context context) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            path = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
