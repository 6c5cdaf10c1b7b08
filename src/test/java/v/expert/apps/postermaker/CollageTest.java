/*
 * Drives the collage part of the poster app through its real screens under Robolectric: the
 * collage home and its background services, the layout gallery and photo picker, the editor and
 * its tools, the share screen, image editing with crop, and the layout database. Every test starts
 * from the same setup, which grants storage permissions, prepares photos, runs AsyncTask work
 * inline and starts the content server. editor() is the shared path to a four-photo editor and
 * reads selection state straight from the static fields of Main and GalleryActivity1. Rendered
 * output is checked by rendering views with draw(), comparing successive frames with changed() and
 * comparing pixels within a tolerance with near().
 */
package v.expert.apps.postermaker;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import standin.dropbox.ContentServer;
import v.expert.apps.postermaker.collage.CustomDataType.CollageDetails;
import v.expert.apps.postermaker.collage.Databbase.DatabaseHandler;
import v.expert.apps.postermaker.collage.EditImagePackage.EditImage.CropImageActivity;
import v.expert.apps.postermaker.collage.EditImagePackage.EditImage.ImageEditing;
import v.expert.apps.postermaker.collage.Editing.TextActivity;
import v.expert.apps.postermaker.collage.Loading;
import v.expert.apps.postermaker.collage.Main;
import v.expert.apps.postermaker.collage.ShapeCollagePackage.ImageGallery.GalleryActivity1;
import v.expert.apps.postermaker.collage.ShapeCollagePackage.Layout.DownloadThumbService;
import v.expert.apps.postermaker.collage.ShapeCollagePackage.Layout.LayoutGalleryActivity;
import v.expert.apps.postermaker.collage.ShapeCollagePackage.Shape_Collage;
import v.expert.apps.postermaker.collage.ShareConfirm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static v.expert.apps.postermaker.AppStart.item;
import static v.expert.apps.postermaker.AppStart.layout;
import static v.expert.apps.postermaker.AppStart.next;

/**
 * Native graphics mode makes view drawing produce real pixels that getPixel can read. The fixed
 * screen qualifier keeps view sizes, and so the sampled cell positions, the same on every run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CollageTest {

    @Before
    public void setUp() throws Exception {
        // Both storage permissions are granted up front, so no screen stops at a permission
        // request before reading photos or writing the saved image.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // editor() taps grid positions 0 through 4, so it needs at least five pickable items after
        // this call.
        AppStart.photos(5);
        // Paused AsyncTasks would otherwise wait on a background executor. Running them on the
        // calling thread means their work is done by the time the main looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ContentServer.start();
    }

    /**
     * The collage home's two services: the version check marks the newer served collage version,
     * the prefetch stores each layout's thumbnail.
     */
    @Test
    public void collageHomeChecksVersionsAndPrefetchesThumbnails() throws Exception {
        Loading loading = Robolectric.buildActivity(Loading.class).setup().get();
        // Robolectric records started services without running them. Each of the two intents
        // Loading started is therefore turned back into its service class by name, then created
        // and given one start command.
        for (int i = 0; i < 2; i++) {
            Intent intent = shadowOf(loading).getNextStartedService();
            Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class), intent).create().startCommand(0, 1);
        }
        DatabaseHandler db = new DatabaseHandler(loading);
        // Polls at most 100 times with 50 ms sleeps, about 5 seconds, until the collage version
        // leaves 1 and the 9-photo layout has a stored preview path. Idling the main looper each
        // round lets callbacks the services posted run.
        for (int i = 0; i < 100 && (db.get_Version_Collage().getUpdate_version() == 1 || db.getCollageDetailByInteger(9).get(0).getPreviewImagePath() == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The collage version moves to 2 while the frame version stays at 1, so only the collage
        // side took the newer served version.
        assertEquals(2, db.get_Version_Collage().getUpdate_version());
        assertEquals(1, db.get_Version_Frame().getUpdate_version());
        // Checks the first layout for every photo count from 2 to 9, and its stored path must
        // point to a file that exists.
        for (int photos = 2; photos <= 9; photos++) {
            assertTrue(new File(db.getCollageDetailByInteger(photos).get(0).getPreviewImagePath()).exists());
        }
    }

    /**
     * Collage home -> the Grid layout for 4 photos -> the photo grid, which takes no more than 4
     * and drops a deselected one at once -> the editor.
     */
    static Shape_Collage editor() {
        Loading loading = Robolectric.buildActivity(Loading.class).setup().get();
        // Row 0 of the category list holds the inner grid; its item 4 is the 4-photo Grid layout
        // this path opens.
        RecyclerView grid = item((RecyclerView) loading.findViewById(R.id.categoryList), 0).findViewById(R.id.collage_cate);
        item(grid, 4).findViewById(R.id.collage_cat_base).performClick();
        LayoutGalleryActivity gallery = next(loading);
        // Choosing the layout sets the picker's selection limit to the layout's cell count.
        assertEquals(4, Main.max_image_selection);
        // Five taps against a limit of 4: the fifth is refused, so the list ends with four paths.
        for (int i : new int[]{0, 1, 2, 3, 4}) {
            pick(i);
        }
        // images_bitmap is a static live list that later taps change, so a copy is kept to know
        // which path position 1 held.
        ArrayList<String> four = new ArrayList<>(GalleryActivity1.images_bitmap);
        assertEquals(4, four.size());
        // Tapping an already picked photo deselects it, and the assertions require its path to
        // leave the list at once rather than on confirm.
        pick(1);
        assertEquals(3, GalleryActivity1.images_bitmap.size());
        assertFalse(GalleryActivity1.images_bitmap.contains(four.get(1)));
        // Refills the selection to four before confirming, since the layout has four cells.
        pick(4);
        gallery.findViewById(R.id.check).performClick();
        return next(gallery);
    }

    static void pick(int position) {
        // The picker's RecyclerView is read from a static field, so a tap needs no reference to
        // the gallery activity.
        item(LayoutGalleryActivity.recyclerView, position).findViewById(R.id.thumb).performClick();
    }

    @Test
    public void pickedPhotosAreDrawnInTheLayoutsCells() {
        layout(editor());
        Bitmap collage = draw(Shape_Collage.collageView);
        // The width is used for both axes, so the collage must be square for these points to land
        // in the lower cells.
        int s = collage.getWidth();
        // Points at one tenth and six tenths of each side fall inside the four quadrants of a 2x2
        // grid; with s = 720 they are (72,72), (432,72), (72,432) and (432,432), in the same order
        // as images_bitmap.
        int[][] corners = {{s / 10, s / 10}, {s * 6 / 10, s / 10}, {s / 10, s * 6 / 10}, {s * 6 / 10, s * 6 / 10}};
        for (int i = 0; i < 4; i++) {
            int photo = BitmapFactory.decodeFile(GalleryActivity1.images_bitmap.get(i)).getPixel(5, 5);
            assertTrue(near(photo, collage.getPixel(corners[i][0], corners[i][1])));
        }
    }

    @Test
    public void everyToolChangesTheCollageAndSaveOpensTheShareScreen() throws Exception {
        Shape_Collage editor = editor();
        FrameLayout collage = editor.findViewById(R.id.collage_parent);
        AdapterView<?> toolbar = editor.findViewById(R.id.toolbar), catList = editor.findViewById(R.id.catList);
        RecyclerView toolList = editor.findViewById(R.id.toolList);
        layout(editor);
        // Each tool step below is checked against the previous frame, and changed() returns the
        // new frame as the next baseline, so every tool must alter the picture by itself.
        Bitmap before = draw(collage);
        // performItemClick's position picks the tool: 0 layout, 1 colour, 2 frame, 3 sticker, 4
        // space, 5 text.
        toolbar.performItemClick(null, 0, 0);
        item(toolList, 2).findViewById(R.id.base_card).performClick();  // layout swap
        before = changed(editor, collage, before);
        toolbar.performItemClick(null, 1, 1);
        catList.performItemClick(null, 3, 3);  // colour
        before = changed(editor, collage, before);
        for (int tool = 2; tool <= 3; tool++) {  // frame, sticker
            toolbar.performItemClick(null, tool, tool);
            catList.performItemClick(null, 0, 0);
            item(toolList, 0).performClick();
            before = changed(editor, collage, before);
        }
        toolbar.performItemClick(null, 4, 4);
        ((SeekBar) editor.findViewById(R.id.seekbar3)).setProgress(100);  // space
        before = changed(editor, collage, before);
        toolbar.performItemClick(null, 5, 5);
        // Text is entered in a separate activity started for a result. The test builds it from the
        // recorded intent, and because Robolectric does not deliver results by itself, the result
        // code and intent are handed back with receiveResult.
        ShadowActivity.IntentForResult forText = shadowOf(editor).getNextStartedActivityForResult();
        TextActivity text = Robolectric.buildActivity(TextActivity.class, forText.intent).setup().get();
        ((EditText) text.findViewById(R.id.edittext)).setText("Hi");
        text.findViewById(R.id.done).performClick();
        shadowOf(editor).receiveResult(forText.intent, shadowOf(text).getResultCode(), shadowOf(text).getResultIntent());
        before = changed(editor, collage, before);

        editor.findViewById(R.id.save).performClick();
        ShareConfirm share = next(editor);
        // Save writes the image to the path held in Main.path_saved before the share screen opens.
        Bitmap saved = BitmapFactory.decodeFile(Main.path_saved);
        // The saved image matches the collage view's width, and its pixel (5,5) matches the last
        // drawn frame, so the saved file includes the text step.
        assertEquals(collage.getWidth(), saved.getWidth());
        assertTrue(near(before.getPixel(5, 5), saved.getPixel(5, 5)));
        share.findViewById(R.id.more_share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("file://" + Main.path_saved, stream.toString());
    }

    @Test
    public void editCropsTheSavedImageIntoANewOne() throws Exception {
        Shape_Collage editor = editor();
        layout(editor);
        editor.findViewById(R.id.save).performClick();
        ShareConfirm share = next(editor);
        // Main.path_saved is overwritten when the edited image is saved, so the first image's path
        // is kept here.
        String first = Main.path_saved;
        share.findViewById(R.id.edit_image).performClick();
        // Each screen is built from the intent the previous screen recorded, because Robolectric
        // does not launch started activities.
        ActivityController<ImageEditing> editing = Robolectric.buildActivity(ImageEditing.class, shadowOf(share).getNextStartedActivity()).setup();
        editing.get().findViewById(R.id.crop).performClick();
        ActivityController<CropImageActivity> cropping = Robolectric.buildActivity(CropImageActivity.class, shadowOf(editing.get()).getNextStartedActivity()).setup();
        CropImageActivity crop = cropping.get();
        ((AdapterView<?>) crop.findViewById(R.id.action_rotate)).performItemClick(null, 1, 1);  // V-flip
        cropping.pause().resume();  // e.g. back from an ad
        ((AdapterView<?>) crop.findViewById(R.id.action_crop)).performItemClick(null, 5, 5);  // 16:9
        ((AdapterView<?>) crop.findViewById(R.id.action_main)).performItemClick(null, 3, 3);
        // The editing screen also goes through pause and resume, as when the crop screen covers it
        // and then closes.
        editing.pause().resume();
        editing.get().findViewById(R.id.save).performClick();
        // Saving from the editor must lead back to the share screen.
        assertEquals(ShareConfirm.class.getName(), shadowOf(editing.get()).getNextStartedActivity().getComponent().getClassName());
        Bitmap edited = BitmapFactory.decodeFile(Main.path_saved);
        // The edit is written to a new file, so the first saved collage stays unchanged.
        assertFalse(first.equals(Main.path_saved));
        // 16/9 is about 1.778; up to 0.02 either way is allowed for pixel rounding.
        assertEquals(16 / 9f, (float) edited.getWidth() / edited.getHeight(), 0.02f);
        // The cut is the flipped picture's middle band: its top shows the bottom-left cell.
        Bitmap saved = BitmapFactory.decodeFile(first);
        // scale maps saved-image x to edited x, and top is where the centred 16:9 band starts. For
        // a 720 x 720 image the band is 405 tall and top is 157.5.
        float scale = (float) edited.getWidth() / saved.getWidth(), top = (saved.getHeight() - saved.getWidth() * 9 / 16f) / 2;
        // For a 720-wide image, x = 36 and y = 216 in the flipped picture. That is row 719 - 216 =
        // 503 of the unflipped image, and row (216 - 157.5) * scale of the edited one.
        int x = saved.getWidth() / 20, y = saved.getHeight() * 3 / 10;
        assertTrue(near(saved.getPixel(x, saved.getHeight() - 1 - y), edited.getPixel((int) (x * scale), (int) ((y - top) * scale))));
    }

    @Test
    public void layoutsAreFoundByPhotoCountAndThumbPathsByTheirUrl() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        // For every photo count from 2 to 9 there is at least one layout, and each has that count
        // as its type and that many shape entries.
        for (int n = 2; n <= 9; n++) {
            ArrayList<CollageDetails> layouts = db.getCollageDetailByInteger(n);
            assertFalse(layouts.isEmpty());
            for (CollageDetails layout : layouts) {
                assertEquals(n, layout.getCollageType());
                assertEquals(n, db.getShapeInfoByIndex(layout.getItemID()).length);
            }
        }
        ArrayList<CollageDetails> two = db.getCollageDetailByInteger(2);
        // The thumbnail path is stored by matching the layout's preview address. The second
        // 2-photo layout must keep a null path, so the update touches only the matching row.
        db.updateCollageThumbPath("/thumbs/a.png", two.get(0).getPreviewImage());
        assertEquals("/thumbs/a.png", db.getSingleCollageDetail(two.get(0).getItemID()).getPreviewImagePath());
        assertNull(db.getSingleCollageDetail(two.get(1).getItemID()).getPreviewImagePath());
    }

    @Test
    public void photosFirstShowsOnePreviewPerLayoutAndOpensTheEditor() {
        GalleryActivity1 gallery = Robolectric.buildActivity(GalleryActivity1.class).setup().get();
        RecyclerView folder = gallery.findViewById(R.id.folder);
        // Starts from photos instead of a layout: two folder photos are picked before any layout
        // is chosen.
        item(folder, 0).findViewById(R.id.thumb).performClick();
        item(folder, 1).findViewById(R.id.thumb).performClick();
        gallery.findViewById(R.id.check).performClick();
        RecyclerView layouts = gallery.findViewById(R.id.layoutList);
        RecyclerView.ViewHolder preview = layouts.findViewHolderForAdapterPosition(item(layouts, 0) == null ? -1 : 0);
        // Binding the same holder again with another position, as recycling does, must still leave
        // exactly one preview child rather than adding to the old one.
        layouts.getAdapter().bindViewHolder(preview, 1);  // as when recycled
        assertEquals(1, ((ViewGroup) preview.itemView.findViewById(R.id.collage_cat_base)).getChildCount());
        preview.itemView.findViewById(R.id.collage_cat_base).performClick();
        layout(next(gallery));
        // Opening the editor from this path gives one altered image per picked photo, and each is
        // written as a file.
        assertEquals(2, GalleryActivity1.images_bitmap_altered.size());
        assertTrue(new File(GalleryActivity1.images_bitmap_altered.get(1)).isFile());
    }

    @Test
    public void reboundCategoryRowKeepsOneSpacing() {
        Loading loading = Robolectric.buildActivity(Loading.class).setup().get();
        RecyclerView categories = loading.findViewById(R.id.categoryList);
        RecyclerView.ViewHolder row = categories.findViewHolderForAdapterPosition(item(categories, 0) == null ? -1 : 0);
        // Rebinding a category row must not add another item decoration to its inner list each
        // time it is bound.
        categories.getAdapter().bindViewHolder(row, 1);  // as when recycled
        assertEquals(1, ((RecyclerView) row.itemView.findViewById(R.id.collage_cate)).getItemDecorationCount());
    }

    /**
     * Preview addresses without a query part: a tapped layout's thumbnail and the prefetched ones are still stored.
     */
    @Test
    public void previewAddressesWithoutAQueryAreStored() throws Exception {
        Loading loading = Robolectric.buildActivity(Loading.class).setup().get();
        DatabaseHandler db = new DatabaseHandler(loading);
        // Removes the '?dl=1' query from every preview address and clears every stored thumbnail
        // path, so nothing already stored can satisfy the checks below.
        db.getWritableDatabase().execSQL("UPDATE collage_detail SET preview_image=replace(preview_image, '?dl=1', ''), preview_image_path=NULL");
        RecyclerView grid = item((RecyclerView) loading.findViewById(R.id.categoryList), 0).findViewById(R.id.collage_cate);
        item(grid, 4).findViewById(R.id.collage_cat_base).performClick();
        assertTrue(next(loading) instanceof LayoutGalleryActivity);
        // The thumbnail of the tapped Grid layout is stored on the tap itself, before any prefetch
        // runs.
        assertTrue(new File(db.getCollageDetailByCategory("Grid").get(4).getPreviewImagePath()).exists());
        // The prefetch service is run directly, since this test does not start it through Loading.
        Robolectric.buildService(DownloadThumbService.class, new Intent()).create().startCommand(0, 1);
        // Waits at most 100 x 50 ms for the last photo count's first thumbnail path to be stored.
        for (int i = 0; i < 100 && db.getCollageDetailByInteger(9).get(0).getPreviewImagePath() == null; i++) {
            Thread.sleep(50);
        }
        for (int photos = 2; photos <= 9; photos++) {
            assertTrue(new File(db.getCollageDetailByInteger(photos).get(0).getPreviewImagePath()).exists());
        }
    }

    /**
     * Two photos that cannot be decoded: both galleries still open the editor, which draws such a photo's cell grey.
     */
    @Test
    public void undecodablePhotosOpenTheEditorWithGreyCells() throws Exception {
        for (int i = 0; i < 2; i++) {
            // Three bytes under the photo0 and photo1 names give two files in DCIM that cannot be
            // decoded as images.
            Files.write(new File(Environment.getExternalStorageDirectory(), "DCIM/photo" + i + ".jpg").toPath(), new byte[]{1, 2, 3});
        }
        layout(editor());  // at least one of the two is among the four picked
        GalleryActivity1 gallery = Robolectric.buildActivity(GalleryActivity1.class).setup().get();
        RecyclerView folder = gallery.findViewById(R.id.folder);
        item(folder, 0).findViewById(R.id.thumb).performClick();
        item(folder, 1).findViewById(R.id.thumb).performClick();
        gallery.findViewById(R.id.check).performClick();
        item((RecyclerView) gallery.findViewById(R.id.layoutList), 0).findViewById(R.id.collage_cat_base).performClick();
        layout(next(gallery));
        Bitmap collage = draw(Shape_Collage.collageView);
        // The sampled point, a tenth across and halfway down, must be exactly Color.LTGRAY with no
        // tolerance. near() is not used, so any tint or blending of the grey fill fails the check.
        assertEquals(Color.LTGRAY, collage.getPixel(collage.getWidth() / 10, collage.getHeight() / 2));
    }

    static Bitmap draw(View view) {
        // The bitmap takes the view's current size, so the view must be laid out first; a zero
        // width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static Bitmap changed(Activity activity, View view, Bitmap before) {
        layout(activity);
        Bitmap after = draw(view);
        // sameAs compares size, config and every pixel, so any drawn change passes and an
        // identical redraw fails.
        assertFalse(after.sameAs(before));
        return after;
    }

    static boolean near(int a, int b) {
        // Sums the absolute red, green and blue differences and ignores alpha. For example,
        // (200,100,50) against (210,95,60) gives 10 + 5 + 10 = 25 and counts as near, while a gap
        // of 10 in all three channels gives 30 and does not.
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b)) < 30;
    }
}
