/*
 * Only holds the static path that ImageEditing decodes when it starts, so the path must be set
 * before that screen opens.
 */
package v.expert.apps.postermaker.collage.EditImagePackage.ImageSelection;

import android.app.Activity;

public class ImageSelectionActivity extends Activity {
    public static String selected_image_path;
}
