/*
 * Drives the home screen's poster maker and PIP buttons against the served content, with native
 * graphics so drawn pixels can be read. The poster test walks the background pager through a
 * locked case, a not-yet-downloaded case and an emptied case. The fit test checks how
 * TypoPhotoActivity scales a small picture. The PIP test composes a two-colour photo into a frame
 * and reads pixels of the result.
 */
package v.expert.apps.postermaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import v.expert.apps.postermaker.poster.BackgroundActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's poster maker and PIP buttons, against the served content. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PosterPipTest {

    @Test
    public void posterMakerOpensTheEditorOnAnUnlockedBackground_NotOnALockedOne_AndSaysWhenThereAreNone() throws Exception {
        MainActivity home = AppStart.home();
        BackgroundActivity poster = AppStart.open(home, R.id.postermaker);
        RecyclerView pager = poster.findViewById(R.id.backgroundPager);
        // The pager's three items come from the served backgrounds, and with rows present the
        // empty text stays hidden.
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals(View.GONE, poster.findViewById(R.id.emptyText).getVisibility());

        pager.scrollToPosition(2); // Forest, locked
        AppStart.tap(pager, 2);
        AppStart.drain();
        // A locked background starts nothing and shows only the background_locked toast.
        assertNull(shadowOf(poster).getNextStartedActivity());
        assertEquals(poster.getString(R.string.background_locked), ShadowToast.getTextOfLatestToast());

        pager.scrollToPosition(0); // Sunrise, not yet downloaded
        AppStart.tap(pager, 0);
        AppStart.drain();
        assertEquals(TypoPhotoActivity.class.getName(), HomeScreensTest.next(poster));
        // sameAs compares size, config and every pixel, so the editor must receive the served
        // image unchanged; a copy is also kept in bgImageDir.
        assertTrue(BitmapFactory.decodeFile("stubs/content/images/bg_sunrise.png").sameAs(ExtraClass.tPhotoBitmap));
        assertTrue(new File(Helper.bgImageDir, "bg_sunrise.png").exists());

        // Removing every row of the background table gives an empty pager, which shows the empty
        // text instead.
        new DataBaseHandler(home).getWritableDatabase().delete("background", null, null);
        BackgroundActivity none = AppStart.open(home, R.id.postermaker);
        assertEquals(View.VISIBLE, none.findViewById(R.id.emptyText).getVisibility());
    }

    /** The editor that both open shows a picture smaller than the screen as large as fits on it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theEditorFitsASmallPictureOnTheScreen() {
        // The screen size in pixels matches the qualifier: 360 by 640 dp at xhdpi's factor of 2.
        MainActivity.screenWidth = 720;
        MainActivity.screenHeight = 1280;
        ExtraClass.tPhotoBitmap = Bitmap.createBitmap(300, 500, Bitmap.Config.ARGB_8888);
        Robolectric.buildActivity(TypoPhotoActivity.class).setup();
        // The fit is bound by width here: 720 / 300 = 2.4, and 500 × 2.4 = 1200, which is under
        // 1280. The strip case below fits 50 by 50 into 720 by 100, so the scale is min(14.4, 2) =
        // 2 and the height is 100.
        assertEquals(720, TypoPhotoActivity.bitmap.getWidth());
        assertEquals(1200, TypoPhotoActivity.bitmap.getHeight());
        // A style's picture in its strip, 100 high, the same way.
        assertEquals(100, ExtraClass.resizeBitmap(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888), 720, 100).getHeight());
    }

    @Test
    public void pipPutsTheSharpPhotoInTheSlotOverItsBlurredSelf() throws Exception {
        PIPActivity pip = AppStart.open(AppStart.home(), R.id.pip);
        // The photo: red left half, blue right half.
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        // The blue rectangle covers x 100 to 200, so the colour edge sits at the photo's middle.
        new Canvas(photo).drawRect(100, 0, 200, 200, blue);
        File file = new File(pip.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // PIP opened a picker for a result; answering it with the file's URI loads the photo.
        Intent picker = shadowOf(pip).getNextStartedActivityForResult().intent;
        shadowOf(pip).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        AppStart.tap(pip.findViewById(R.id.frameList), 0); // blurred, slot (250, 200) 500 x 500
        AppStart.drain();
        pip.findViewById(R.id.pipDone).performClick();
        assertEquals(TypoPhotoActivity.class.getName(), HomeScreensTest.next(pip));
        Bitmap pipped = ExtraClass.tPhotoBitmap;
        assertEquals(1000, pipped.getWidth());
        assertEquals(1000, pipped.getHeight());
        // The photo's edge is at x 500: sharp in the slot, blurred above it.
        assertEquals(Color.RED, pipped.getPixel(490, 450));
        // Scaling the 200-wide photo into the 500-wide slot gives a factor of 2.5, so its edge
        // lands at 250 + 100 × 2.5 = 500. The row at y 450 lies inside the slot, which spans y 200
        // to 700.
        assertEquals(Color.BLUE, pipped.getPixel(510, 450));
        int above = pipped.getPixel(510, 100);
        // At y 100, above the slot, the blur mixes the two halves near the edge, so both red and
        // blue exceed 40; the hex value is the failure message.
        assertTrue(Integer.toHexString(above), Color.red(above) > 40 && Color.blue(above) > 40);
    }
}
