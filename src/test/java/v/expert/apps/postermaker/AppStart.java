package v.expert.apps.postermaker;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start command (see README): launches SplashActivity under Robolectric, goes on to the
 * home screen as a user would, and writes a PNG of each screen it reaches to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        home();
    }

    /**
     * Typography poster: pick a photo, then every tool in turn, save and share.
     */
    @Test
    public void typography() throws Exception {
        MainActivity home = home();
        GalleryActivity gallery = open(home, R.id.typography);
        TypoPhotoActivity typo = TypographyTest.pick(gallery, TypographyTest.photo());
        shot(typo, "typo-01-photo");
        ChooseQuotesActivity quotes = open(typo, R.id.typography);
        shot(quotes, "typo-02-quote-groups");
        TypographyTest.click(quotes, R.id.quoteList, 3);
        shot(quotes, "typo-03-quotes");
        TypographyTest.click(quotes, R.id.quoteList, 1);
        TypographyTest.back(typo);
        shot(typo, "typo-04-quote");
        TypographyTest.drag(TypographyTest.textLayer(typo).getChildAt(0), -330, -180);
        TypographyTest.tapTemplate(typo, 1);
        shot(typo, "typo-05-template");
        typo.findViewById(R.id.color).performClick();
        TypographyTest.click(typo, R.id.colorListview, 18);
        ((android.widget.SeekBar) typo.findViewById(R.id.opacitySeekBar)).setProgress(200);
        shot(typo, "typo-06-colour");
        typo.findViewById(R.id.adjust).performClick();
        typo.findViewById(R.id.saturation).performClick();
        ((android.widget.SeekBar) typo.findViewById(R.id.adjustSeekBar)).setProgress(100);
        shot(typo, "typo-07-adjust");
        typo.findViewById(R.id.saveBtn).performClick();
        Activity crop = open(typo, R.id.crop);
        shot(crop, "typo-08-crop");
        TypographyTest.click(crop, R.id.action_main, 3);
        TypographyTest.back(typo);
        StickerActivity sticker = open(typo, R.id.sticker);
        shot(sticker, "typo-09-stickers");
        TypographyTest.click(sticker, R.id.stickerGrid, 5);
        TypographyTest.back(typo);
        shot(typo, "typo-10-sticker");
        FilterActivity filter = open(typo, R.id.filter);
        TypographyTest.recyclerRow(filter, R.id.filter_listView, 2).performClick();
        shot(filter, "typo-11-filter");
        filter.findViewById(R.id.image_edit_save).performClick();
        TypographyTest.back(typo);
        shot(typo, "typo-12-filtered");
        Activity share = TypographyTest.saveAndShare(typo);
        for (int i = 0; i < 60; i++) { // Glide loads the preview in the background
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shot(share, "typo-14-share"); // starts the preview's fade-in, which the second shot shows done
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shot(share, "typo-14-share");
        // The saved JPEG, as a PNG to look at.
        try (FileOutputStream out = new FileOutputStream(new File(System.getProperty("user.dir"), "target/screens/typo-13-saved.png"))) {
            android.graphics.BitmapFactory.decodeFile(TypoPhotoActivity.filenew1.getPath()).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Splash, then the home screen with the permissions granted; both are shot.
     */
    static MainActivity home() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shot(splash, "01-splash");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The user answers the permission request with "allow".
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shot(home, "02-home");
        return home;
    }

    /**
     * Clicks the view and starts, as Android would, the screen the click opens.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        return (T) Robolectric.buildActivity((Class<T>) shadowOf(intent).getIntentClass(), intent).setup().get();
    }

    static void shot(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        int w = activity.getResources().getDisplayMetrics().widthPixels;
        int h = activity.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("user.dir"), "target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
