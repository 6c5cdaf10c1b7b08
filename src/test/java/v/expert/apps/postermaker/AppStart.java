/*
 * Drives the app through Robolectric as a user would and writes a PNG of each screen it reaches to
 * target/screens. Every test starts from home(), which wipes Helper.path and goes through the
 * splash, the permission grant and the content sync, so each test begins as a fresh install.
 * Robolectric starts no activity by itself, so the helpers build each screen from the intent the
 * last action recorded. They also lay windows out at the display size and wait for AsyncTasks and
 * image loads before each shot.
 */
package v.expert.apps.postermaker;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.graphics.Paint;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import standin.dropbox.ContentServer;
import v.expert.apps.postermaker.collage.EditImagePackage.EditImage.CropImageActivity;
import v.expert.apps.postermaker.collage.EditImagePackage.EditImage.ImageEditing;
import v.expert.apps.postermaker.collage.Editing.TextActivity;
import v.expert.apps.postermaker.collage.ShapeCollagePackage.Layout.LayoutGalleryActivity;
import v.expert.apps.postermaker.collage.ShapeCollagePackage.Shape_Collage;
import v.expert.apps.postermaker.shop.ShopActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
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

    /**
     * Runs only the start-up path, which writes the splash and home shots.
     */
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
        // The shutter click both changes the selfie screen and starts the share screen, so both
        // are shot after it.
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
        // The dialog has its own window, so it is measured and drawn on its own: 720 px wide, the
        // configured 360 dp at xhdpi, and as tall as it needs to be.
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
        // Product types in the order of the shop list's rows 0 to 4.
        String[] types = {"bundle", "sticker", "frame", "background", "logo"};
        for (int i = 0; i < types.length; i++) {
            // Restore is pressed once, before the second type is tapped. drain then waits for any
            // background tasks the press started.
            if (i == 1) {
                shop.findViewById(R.id.restore).performClick();
                drain();
            }
            tap((RecyclerView) shop.findViewById(R.id.shopItem), i);
            settle(shop);
            // For example, i = 1 writes shop-02-sticker.png.
            shot(shop, String.format("shop-%02d-%s", i + 1, types[i]));
        }
    }

    /**
     * Collage: home -> a layout -> its photos -> each tool of the editor -> save -> share -> edit -> crop.
     */
    @Test
    public void collage() throws Exception {
        MainActivity home = home();
        // Four generated photos must be in the media store before the collage screens query it.
        photos(4);
        // AsyncTask work now runs immediately on the calling thread, so each load finishes within
        // the click that starts it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Activity loading = open(home, R.id.collage);
        settle(loading);
        shot(loading, "collage-01-home");
        RecyclerView grid = (RecyclerView) item((RecyclerView) loading.findViewById(R.id.categoryList), 0).findViewById(R.id.collage_cate);
        item(grid, 4).findViewById(R.id.collage_cat_base).performClick();  // Grid, 4 photos
        LayoutGalleryActivity gallery = next(loading);
        for (int i = 0; i < 4; i++) {
            // Picks the first four photos in the gallery grid.
            item(LayoutGalleryActivity.recyclerView, i).findViewById(R.id.thumb).performClick();
        }
        shot(gallery, "collage-02-photos");
        gallery.findViewById(R.id.check).performClick();
        Shape_Collage editor = next(gallery);
        shot(editor, "collage-03-editor");
        AdapterView<?> toolbar = editor.findViewById(R.id.toolbar), catList = editor.findViewById(R.id.catList);
        RecyclerView toolList = editor.findViewById(R.id.toolList);
        // Position 0 is the Layout tool. The second layout is then applied, and a tap is made on
        // the collage at (100, 300).
        toolbar.performItemClick(null, 0, 0);
        settle(editor);
        shot(editor, "collage-04-layouts");
        item(toolList, 1).findViewById(R.id.base_card).performClick();
        layout(editor);
        touch(Shape_Collage.collageView, 100, 300);
        shot(editor, "collage-05-layout-swapped");
        toolbar.performItemClick(null, 1, 1);
        shot(editor, "collage-06-colours");
        // Swatch 6 of the Background tool's colours.
        catList.performItemClick(null, 6, 6);
        shot(editor, "collage-07-colour");
        // Tool 2 is Frame and tool 3 is Sticker. Their shots are numbered 08 and 09, then 10 and
        // 11, and the item tapped is 0 for frames and 2 for stickers.
        for (int tool = 2; tool <= 3; tool++) {
            toolbar.performItemClick(null, tool, tool);
            settle(editor);
            shot(editor, String.format("collage-%02d-categories", 4 + 2 * tool));
            catList.performItemClick(null, 0, 0);
            settle(editor);
            item(toolList, 2 * tool - 4).performClick();  // the red frame, the diamond
            shot(editor, String.format("collage-%02d-applied", 5 + 2 * tool));
        }
        // Space: progress 70 gives an outer zoom of 0.91, 80 gives an inner zoom of 0.94, and 40
        // gives a stroke of 8.
        toolbar.performItemClick(null, 4, 4);
        ((SeekBar) editor.findViewById(R.id.seekbar1)).setProgress(70);
        ((SeekBar) editor.findViewById(R.id.seekbar2)).setProgress(80);
        ((SeekBar) editor.findViewById(R.id.seekbar3)).setProgress(40);
        shot(editor, "collage-12-space");
        toolbar.performItemClick(null, 5, 5);
        // The Text tool starts TextActivity for a result. The test builds that screen from the
        // recorded intent and passes its result back through receiveResult, which runs the
        // editor's onActivityResult.
        ShadowActivity.IntentForResult forText = shadowOf(editor).getNextStartedActivityForResult();
        TextActivity text = Robolectric.buildActivity(TextActivity.class, forText.intent).setup().get();
        ((EditText) text.findViewById(R.id.edittext)).setText("Holiday 2026");
        item((RecyclerView) text.findViewById(R.id.font_color), 6).findViewById(R.id.font_color).performClick();
        shot(text, "collage-13-text");
        text.findViewById(R.id.done).performClick();
        shadowOf(editor).receiveResult(forText.intent, shadowOf(text).getResultCode(), shadowOf(text).getResultIntent());
        shot(editor, "collage-14-with-text");
        editor.findViewById(R.id.save).performClick();
        Activity share = next(editor);
        settle(share);
        shot(share, "collage-15-share");
        share.findViewById(R.id.more_share).performClick();
        // Consumes the intent the More button started, so that the next one read is the edit
        // screen's.
        shadowOf(share).getNextStartedActivity();
        share.findViewById(R.id.edit_image).performClick();
        // The controller is kept so that ImageEditing can be paused and resumed once the crop is
        // done.
        ActivityController<ImageEditing> editing = Robolectric.buildActivity(ImageEditing.class, shadowOf(share).getNextStartedActivity()).setup();
        shot(editing.get(), "collage-16-edit");
        CropImageActivity crop = open(editing.get(), R.id.crop);
        AdapterView<?> main = crop.findViewById(R.id.action_main);
        main.performItemClick(null, 2, 2);
        ((AdapterView<?>) crop.findViewById(R.id.action_crop)).performItemClick(null, 5, 5);  // 16:9
        shot(crop, "collage-17-crop");
        main.performItemClick(null, 3, 3);
        // Runs the pause and resume ImageEditing goes through when the screen in front of it
        // closes.
        editing.pause().resume();
        shot(editing.get(), "collage-18-cropped");
        editing.get().findViewById(R.id.save).performClick();
        share = next(editing.get());
        settle(share);
        shot(share, "collage-19-share-edited");
    }

    /**
     * n photos in the device's pictures, listed by a media store that holds just them.
     */
    static void photos(int n) throws Exception {
        // At most six photos, one per colour. Heights alternate: photo 0 is 300 x 200 and photo 1
        // is 300 x 300.
        final ArrayList<String> paths = new ArrayList<>();
        int[] colors = {Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE, Color.CYAN, Color.MAGENTA};
        for (int i = 0; i < n; i++) {
            Bitmap bitmap = Bitmap.createBitmap(300, 200 + 100 * (i % 2), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(colors[i]);
            android.graphics.Paint paint = new android.graphics.Paint();
            paint.setColor(Color.WHITE);
            canvas.drawCircle(150, 100, 60, paint);
            File file = new File(Environment.getExternalStorageDirectory(), "DCIM/photo" + i + ".jpg");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            paths.add(file.getPath());
        }
        // Every query on the media store authority returns just these paths in the DATA column,
        // ignoring selection and sort order, so they are listed in the order they were made.
        // Inserts, deletes and updates change nothing.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
                for (String path : paths) {
                    cursor.addRow(new Object[]{path});
                }
                return cursor;
            }

            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }

    /**
     * The view of a list's item, laid out as on the screen.
     */
    static View item(RecyclerView list, int position) {
        // Scrolling takes effect only at the next layout pass, so the list is laid out again
        // before its view holder is looked up.
        layout((Activity) list.getContext());
        list.scrollToPosition(position);
        layout((Activity) list.getContext());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void touch(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Starts, as Android would, the screen the last action opened.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) {
        // Idling the main looper first runs any posted work that starts the next activity.
        // getNextStartedActivity then takes that intent off the queue.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        return (T) Robolectric.buildActivity((Class<T>) shadowOf(intent).getIntentClass(), intent).setup().get();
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
            android.graphics.BitmapFactory.decodeFile(TypoPhotoActivity.savedFile.getPath()).compress(Bitmap.CompressFormat.PNG, 100, out);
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
        // Called before the splash is built.
        ContentServer.start();
        // A fresh install: no content left by an earlier run, and a first start syncs it.
        delete(Helper.path);
        SplashActivity.updadecheck = true;
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shot(splash, "01-splash");
        // Two seconds of main-looper time pass, so delayed work posted by the splash runs before
        // its started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The user answers the permission request with "allow".
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Permissions are granted before the home screen is created, so it starts with them.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The sync's progress dialog holds the user until the content is in.
        drain();
        shot(home, "02-home");
        return home;
    }

    static void delete(File file) {
        File[] children = file.listFiles();
        // Children are deleted first, because File.delete does not remove a directory that still
        // has entries. A plain file or a missing path lists as null and is only deleted.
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
        // Like next, but the click is made here first.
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
        // SERIAL_EXECUTOR runs its tasks one at a time in order, so this count-down runs only
        // after every task queued before it. The wait gives up after 60 seconds.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        if (!done.await(60, TimeUnit.SECONDS)) {
            throw new AssertionError("background tasks still running after a minute");
        }
        // Idling afterwards delivers the onPostExecute calls those tasks posted to the main
        // thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps a RecyclerView's row as a finger would (down, then up), so its item touch listeners see it.
     */
    static void tap(RecyclerView list, int position) {
        // A moment after the last touch, so that two taps never make a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        layout((Activity) list.getContext());
        // Only a row currently laid out on screen can be tapped. For example, a row at x 0 and 720
        // px wide is tapped at x 360.
        View item = list.getLayoutManager().findViewByPosition(position);
        float x = item.getX() + item.getWidth() / 2f, y = item.getY() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Events go to the list, not the row, so item touch listeners such as
        // RecyclerItemClickListener see them.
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
        // At the configured w360dp-h640dp-xhdpi qualifiers, this is 720 x 1280 px.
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
        // Twenty rounds, each of 50 ms real time and 100 ms main-looper time, give other threads
        // about a second and the looper two seconds.
        for (int i = 0; i < 20; i++) {
            layout(activity).draw(canvas);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static void shot(Activity activity, String name) throws Exception {
        // The screen is laid out first so the root has a size. A name used twice overwrites the
        // earlier PNG, as with typo-14-share.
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
