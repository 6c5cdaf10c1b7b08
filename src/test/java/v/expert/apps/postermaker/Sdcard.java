package v.expert.apps.postermaker;

import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/**
 * One external storage for the whole test run, as a device has. Robolectric gives each test a new
 * one and deletes the last one in the background, but the app's storage paths (Helper) are fixed
 * when their class loads, so without this they would point into a folder being deleted.
 */
@Implements(Environment.class)
public class Sdcard extends ShadowEnvironment {

    @Implementation
    protected static File getExternalStorageDirectory() {
        File sdcard = new File(System.getProperty("user.dir"), "target/sdcard");
        if (System.getProperty("sdcard.cleared") == null) {
            System.setProperty("sdcard.cleared", "true");
            AppStart.delete(sdcard);
        }
        sdcard.mkdirs();
        return sdcard;
    }
}
