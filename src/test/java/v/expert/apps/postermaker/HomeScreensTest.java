/*
 * Drives the home screen's selfie, my work, help video and magazine buttons and its back dialog,
 * with native graphics so that saved pictures hold real pixels. home starts the ContentServer,
 * grants the storage and camera permissions before building MainActivity, and drains its start-up
 * work. next reads the class of the next activity that the given one started. The selfie test
 * swaps in SensorCamera so the shutter produces a decodable JPEG.
 */
package v.expert.apps.postermaker;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

import com.seu.magicfilter.camera.CameraEngine;

import standin.dropbox.ContentServer;

import v.expert.apps.postermaker.camera.BeautyCamera;
import v.expert.apps.postermaker.collage.Main;
import v.expert.apps.postermaker.collage.ShareConfirm;
import v.expert.apps.postermaker.helper.PlayTutorialActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's selfie, my work, help video and magazine buttons, and its exit dialog. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreensTest {

    /** The camera's sensor: Robolectric's camera hands over empty pictures, this one a small red JPEG. */
    @Implements(Camera.class)
    public static class SensorCamera extends ShadowCamera {
        /**
         * Robolectric injects the real Camera this shadow belongs to; it is handed back to the
         * callback as the camera that took the picture.
         */
        @RealObject
        Camera camera;

        /**
         * Only the jpeg callback is called; shutter and raw are ignored. The picture is 40 by 30,
         * filled red and compressed at quality 90.
         */
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                                   Camera.PictureCallback jpeg) {
            Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.RED);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), camera);
        }
    }

    static MainActivity home() throws Exception {
        ContentServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Permissions are granted first so the activity is built already holding them, and drain
        // follows setup so the work queued at start-up has run before the test acts.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppStart.drain();
        return home;
    }

    static String next(android.app.Activity from) {
        // getNextStartedActivity removes the intent it returns, so each call reads the next one;
        // with none left, the chained call fails.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void backAsksBeforeLeaving_NoStaysAndYesLeaves() throws Exception {
        MainActivity home = home();
        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs the work the button posted, so the dialog's dismissal is
        // done before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeLetsGoOfTheCameraItReadsTheSizesFrom() throws Exception {
        home();
        // After home, CameraEngine reports no preview size, which is how the test sees that the
        // camera was let go.
        assertNull(CameraEngine.getPreviewSize());
    }

    @Test
    public void magazineOpensThePhotoPicker() throws Exception {
        MainActivity home = home();
        home.findViewById(R.id.magazine).performClick();
        assertEquals(GalleryActivity.class.getName(), next(home));
    }

    @Test
    @Config(shadows = SensorCamera.class)
    public void selfieShutterSavesAJpegAndOpensShare() throws Exception {
        BeautyCamera selfie = AppStart.open(home(), R.id.selfie);
        selfie.findViewById(R.id.btn_camera_shutter).performClick();
        assertEquals(ShareConfirm.class.getName(), next(selfie));
        // The shutter publishes its file's path in Main.path_saved, and that file must lie in
        // Helper.SavedImage.
        File saved = new File(Main.path_saved);
        assertEquals(Helper.SavedImage, saved.getParentFile());
        try (FileInputStream in = new FileInputStream(saved)) {
            // Reads two bytes and joins them high then low, so the file must begin with 0xFF 0xD8,
            // the JPEG start-of-image marker.
            assertEquals(0xFFD8, in.read() << 8 | in.read());
        }
    }

    @Test
    public void myWorkListsSavedImagesNewestFirstOrSaysThereAreNone() throws Exception {
        MainActivity home = home();
        File[] old = Helper.SavedImage.listFiles();
        // listFiles returns null when the folder does not exist, so the loop checks for that
        // before clearing it.
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        GalleryActivitySAved none = AppStart.open(home, R.id.mywork);
        assertEquals(View.VISIBLE, none.findViewById(R.id.emptyText).getVisibility());

        Helper.SavedImage.mkdirs();
        // The names run against age, Image2 being the older file, so the order checked is by
        // modification time, not by name.
        File older = new File(Helper.SavedImage, "Image2.jpg"), newer = new File(Helper.SavedImage, "Image1.jpg");
        older.createNewFile();
        newer.createNewFile();
        // Only the order of the two times matters: the smaller one makes this file the older.
        older.setLastModified(1000000000L);
        newer.setLastModified(2000000000L);
        GalleryActivitySAved work = AppStart.open(home, R.id.mywork);
        assertEquals(View.GONE, work.findViewById(R.id.emptyText).getVisibility());
        GridView grid = work.findViewById(R.id.savedGrid);
        assertEquals(newer, grid.getAdapter().getItem(0));
        assertEquals(older, grid.getAdapter().getItem(1));
        // Position 1 is the older file. Choosing it sets Main.path_saved to that file and opens
        // ShareConfirm.
        grid.performItemClick(null, 1, 1);
        assertEquals(older.toString(), Main.path_saved);
        assertEquals(ShareConfirm.class.getName(), next(work));
    }

    @Test
    public void helpVideoPlaysTheTutorialClip() throws Exception {
        PlayTutorialActivity help = AppStart.open(home(), R.id.helpvideo1);
        ShadowVideoView video = shadowOf((VideoView) help.findViewById(R.id.videoView));
        // The clip is addressed as a raw resource of this package, and START shows that playback
        // was begun.
        assertEquals("android.resource://" + help.getPackageName() + "/" + R.raw.tutorial, video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }
}
