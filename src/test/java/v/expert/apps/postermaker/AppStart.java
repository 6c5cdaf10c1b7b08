package v.expert.apps.postermaker;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.dropbox.ContentServer;
import v.expert.apps.postermaker.shop.ShopActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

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

    /** Selfie (shutter, share, back), my work, help video, magazine, then Back and the exit dialog. */
    @Test
    @Config(shadows = HomeScreensTest.SensorCamera.class)
    public void screens() throws Exception {
        MainActivity home = home();
        Activity selfie = open(home, R.id.selfie);
        shot(selfie, "screens-01-selfie");
        Activity share = open(selfie, R.id.btn_camera_shutter);
        shot(selfie, "screens-02-selfie-taken");
        shot(share, "screens-03-selfie-share");
        share.finish();
        selfie.finish();
        Activity work = open(home, R.id.mywork);
        for (int i = 0; i < 20; i++) { // Glide loads the thumbnails off the main thread
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shot(work, "screens-04-mywork");
        shot(open(home, R.id.helpvideo1), "screens-05-helpvideo");
        shot(open(home, R.id.magazine), "screens-06-magazine");
        home.onBackPressed();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        dialog.layout(0, 0, dialog.getMeasuredWidth(), dialog.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(dialog.getMeasuredWidth(), dialog.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        dialog.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(System.getProperty("user.dir"), "target/screens/screens-07-exit.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Home -> shop (the synced bundles) -> Restore -> each product type.
     */
    @Test
    public void shop() throws Exception {
        ShopActivity shop = open(home(), R.id.shop);
        String[] types = {"bundle", "sticker", "frame", "background", "logo"};
        for (int i = 0; i < types.length; i++) {
            if (i == 1) {
                shop.findViewById(R.id.restore).performClick();
                drain();
            }
            tap((RecyclerView) shop.findViewById(R.id.shopItem), i);
            settle(shop);
            shot(shop, String.format("shop-%02d-%s", i + 1, types[i]));
        }
    }

    /**
     * Home -> poster maker -> a background -> editor; home -> PIP -> a photo from the picker -> a
     * frame -> done -> editor.
     */
    @Test
    public void posterAndPip() throws Exception {
        MainActivity home = home();
        Activity poster = open(home, R.id.postermaker);
        settle(poster);
        shot(poster, "poster-01-backgrounds");
        tap((RecyclerView) poster.findViewById(R.id.backgroundPager), 0);
        drain();
        shot(Robolectric.buildActivity(TypoPhotoActivity.class, shadowOf(poster).getNextStartedActivity()).setup().get(), "poster-02-editor");

        Activity pip = open(home, R.id.pip);
        // The photo in the device's gallery: four coloured quarters.
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        int[] colours = {Color.RED, Color.YELLOW, Color.BLUE, Color.GREEN};
        for (int i = 0; i < 4; i++) {
            Paint paint = new Paint();
            paint.setColor(colours[i]);
            canvas.drawRect(i % 2 * 200, i / 2 * 150, i % 2 * 200 + 200, i / 2 * 150 + 150, paint);
        }
        File file = new File(pip.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(pip).receiveResult(shadowOf(pip).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        settle(pip);
        shot(pip, "pip-01-photo");
        tap((RecyclerView) pip.findViewById(R.id.frameList), 0);
        drain();
        shot(pip, "pip-02-frame");
        shot(open(pip, R.id.pipDone), "pip-03-editor");
    }

    /**
     * Splash, then the home screen with the permissions granted, after its content sync; both are shot.
     */
    static MainActivity home() throws Exception {
        ContentServer.start();
        // A fresh install: no content left by an earlier run, and a first start syncs it.
        delete(Helper.path);
        SplashActivity.updadecheck = true;
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shot(splash, "01-splash");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The user answers the permission request with "allow".
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The sync's progress dialog holds the user until the content is in.
        drain();
        shot(home, "02-home");
        return home;
    }

    static void delete(File file) {
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
        }
        file.delete();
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

    /**
     * Waits for the AsyncTasks started so far (they run one after another) and delivers their results.
     */
    static void drain() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        done.await(30, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps a RecyclerView's row as a finger would (down, then up), so its item touch listeners see it.
     */
    static void tap(RecyclerView list, int position) {
        // A moment after the last touch, so that two taps never make a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        layout((Activity) list.getContext());
        View item = list.getLayoutManager().findViewByPosition(position);
        float x = item.getX() + item.getWidth() / 2f, y = item.getY() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Measures and lays the screen out at the display's size; returns its root view.
     */
    static View layout(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        int w = activity.getResources().getDisplayMetrics().widthPixels;
        int h = activity.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        return root;
    }

    /**
     * Waits for images that load on other threads (Glide), drawing the screen meanwhile as the
     * display would, so that their fade-ins run.
     */
    static void settle(Activity activity) throws Exception {
        View root = layout(activity);
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            layout(activity).draw(canvas);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static void shot(Activity activity, String name) throws Exception {
        View root = layout(activity);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("user.dir"), "target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
