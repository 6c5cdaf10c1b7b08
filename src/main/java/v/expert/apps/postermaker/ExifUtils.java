package v.expert.apps.postermaker;

import android.media.ExifInterface;
import android.text.TextUtils;

/**
 * Static helpers for reading image orientation from EXIF data.
 */
public class ExifUtils {
    private ExifUtils() { /* No Instantiation */ }

    /**
     * Gets the image rotation by reading the EXIF orientation
     * header of the specified path
     *
     * @param imagePath image path
     * @return image rotation
     */
    public static int getExifRotation(String imagePath) {
        try {
            ExifInterface exif = new ExifInterface(imagePath);
            String orientString = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
            if (TextUtils.isEmpty(orientString))
                return 0;

            // Only the pure rotation values map to degrees; mirrored orientations and unknown
            // values fall through to 0.
            int orientation = Integer.parseInt(orientString);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception ignored) {
            // Unreadable files or a non-numeric tag are reported as no rotation.
            return 0;
        }
    }
}
