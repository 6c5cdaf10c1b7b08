/*
 * Walks the typography poster through its screens under a 360 by 640 dp xhdpi screen with native
 * graphics. A photo is picked in GalleryActivity, each tool opened from the TypoPhotoActivity
 * editor is used, and the poster is saved and shared. Helpers at the bottom play the user's steps:
 * pick answers the picker, back delivers the result the editor waits for, and click, tap and drag
 * dispatch input. Other helpers read results by drawing views into 720 by 540 bitmaps and counting
 * pixels. Much of the editor's state lives in statics such as TypoPhotoActivity.bitmap,
 * CustomTextView.matrix and usertextData, which tests set and read directly and which carry over
 * between tests, so screen resets some of them before each test.
 */
package v.expert.apps.postermaker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import v.expert.apps.postermaker.collage.Main;
import v.expert.apps.postermaker.collage.ShareConfirm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The typography poster: photo pick, each editor tool, save and share, through the app's screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TypographyTest {

    /**
     * Sets MainActivity's static screen size to the qualifier's 720 by 1280 pixels and clears the
     * quote and text matrix that an earlier test may have left.
     */
    @Before
    public void screen() {
        MainActivity.screenWidth = 720;
        MainActivity.screenHeight = 1280;
        TypoPhotoActivity.stringQuote = null;
        CustomTextView.matrix = null;
    }

    @Test
    public void pickingAPhotoOpensTheEditorAndCancelGoesHome() throws Exception {
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        pick(gallery, photo());
        assertTrue(gallery.isFinishing());
        // The 800 by 600 photo is scaled to the screen's width: 600 × 720 / 800 = 540.
        assertEquals(720, TypoPhotoActivity.bitmap.getWidth());
        assertEquals(540, TypoPhotoActivity.bitmap.getHeight());

        gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        // Cancelling the picker finishes the gallery and starts nothing after it.
        shadowOf(gallery).receiveResult(shadowOf(gallery).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue(gallery.isFinishing());
        assertEquals(null, shadowOf(gallery).getNextStartedActivity());

        // Opened with no photo, the editor goes home instead of crashing.
        ExtraClass.tPhotoBitmap = null;
        TypoPhotoActivity typo = Robolectric.buildActivity(TypoPhotoActivity.class).setup().get();
        assertTrue(typo.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(typo).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chosenQuoteIsDrawnAndBackLeavesNoNullQuote() throws Exception {
        TypoPhotoActivity typo = editor();
        ChooseQuotesActivity quotes = AppStart.open(typo, R.id.typography);
        quotes.onBackPressed();
        assertTrue(quotes.isFinishing());
        // Back without a choice still delivers a result, and the editor keeps only its one text
        // view.
        back(typo);
        assertEquals(1, textLayer(typo).getChildCount());

        quotes = AppStart.open(typo, R.id.typography);
        click(quotes, R.id.quoteList, 0);
        quotes.onBackPressed(); // back from a group's quotes to the groups
        // Group 7's quotes are ExtraClass.quotefunny, as the check below shows, and choosing
        // position 2 finishes the screen.
        click(quotes, R.id.quoteList, 7);
        click(quotes, R.id.quoteList, 2);
        assertTrue(quotes.isFinishing());
        back(typo);
        // lines trims the text and collapses runs of spaces, so only the words and their order are
        // compared.
        assertEquals(ExtraClass.quotefunny[2].trim(), lines());
        assertTrue(maxAlpha(drawText(typo)) > 0);
    }

    @Test
    public void wrappedLastWordIsKeptAndLeftLinesStartAtTheLeft() throws Exception {
        TypoPhotoActivity typo = editor();
        // The joined lines must equal the whole input, so the long last word must not be lost when
        // the layout breaks the text into lines.
        String longWord = new String(new char[40]).replace('\0', 'W');
        // The constructor lays the text out into the static CustomTextView.usertextData, which
        // lines reads.
        new CustomTextView(typo, typo, "two words " + longWord, 720, 1280, 0);
        assertEquals("two words " + longWord, lines());

        // Template 0's fifth variant is left-aligned.
        CustomTextView.clickindex = 0;
        CustomTextView.itemindex = 3;
        CustomTextView view = new CustomTextView(typo, typo, "Left", 720, 1280, 0);
        // An identity matrix draws the text untransformed, so pixel positions are the view's own.
        CustomTextView.matrix = new Matrix();
        CustomTextView.toolCheck = false; // no outline: the finger is up
        Bitmap drawn = draw(view);
        int left = drawn.getWidth();
        // Scans columns right to left, checking every second row, and keeps the last x with a
        // non-transparent pixel. left therefore ends as the leftmost drawn column, or as the width
        // when nothing is drawn.
        for (int x = drawn.getWidth() - 1; x >= 0; x--) {
            for (int y = 0; y < drawn.getHeight(); y += 2) {
                if (Color.alpha(drawn.getPixel(x, y)) > 0) {
                    left = x;
                }
            }
        }
        // Under 60 of 720 pixels means the line begins near the left edge instead of being
        // centred.
        assertTrue("text starts at x " + left, left < 60);
    }

    @Test
    public void templateTapsCycleVariantsAfterAQuoteChange() throws Exception {
        TypoPhotoActivity typo = withQuote(editor(), 0, 1);
        // A second quote, chosen by double-tapping the text.
        View text = textLayer(typo).getChildAt(0);
        // Two quick taps on the text count as a double tap, which opens ChooseQuotesActivity; the
        // started intent is used to build that screen.
        for (int i = 0; i < 2; i++) {
            tap(text, 300, 100);
        }
        ChooseQuotesActivity quotes = (ChooseQuotesActivity) Robolectric.buildActivity(ChooseQuotesActivity.class,
                shadowOf(typo).getNextStartedActivity()).setup().get();
        click(quotes, R.id.quoteList, 1);
        // Group 1, position 4 must give quoteBirthday[4], replacing the first quote.
        click(quotes, R.id.quoteList, 4);
        back(typo);
        assertEquals(ExtraClass.quoteBirthday[4].trim(), lines());

        // A first tap on template 2 selects it with variant 0; tapping the same template again
        // moves to variant 1.
        tapTemplate(typo, 2);
        assertEquals(2, CustomTextView.clickindex);
        assertEquals(0, CustomTextView.itemindex);
        tapTemplate(typo, 2);
        assertEquals(1, CustomTextView.itemindex);
    }

    @Test
    public void colourAndOpacityChangeTheDrawnText() throws Exception {
        TypoPhotoActivity typo = withQuote(editor(), 2, 0);
        typo.findViewById(R.id.color).performClick();
        SeekBar opacity = (SeekBar) typo.findViewById(R.id.opacitySeekBar);
        // The opacity bar starts at 125 when the colour tool opens.
        assertEquals(125, opacity.getProgress());
        // The counted colour is absent from the text before palette entry 19 is chosen; afterwards
        // it covers over 100 pixels at full alpha.
        assertEquals(0, count(drawText(typo), 0xff16a1fa));
        click(typo, R.id.colorListview, 19);
        Bitmap coloured = drawText(typo);
        assertTrue(count(coloured, 0xff16a1fa) > 100);
        assertEquals(255, maxAlpha(coloured));
        ((CustomTextView) textLayer(typo).getChildAt(0)).setmaskColor(Color.TRANSPARENT); // the text's own colour again
        assertEquals(0, count(drawText(typo), 0xff16a1fa));
        opacity.setProgress(60);
        // Lowering the bar to 60 must keep every pixel's alpha at most 61, one over the bar's
        // value.
        assertTrue(maxAlpha(drawText(typo)) <= 61);
    }

    @Test
    public void maskColourTintsTheSecondPicture() throws Exception {
        TypoPhotoActivity typo = withQuote(editor(), 0, 0);
        tapTemplate(typo, 4);
        tapTemplate(typo, 4); // its second variant has a picture above and one below the text
        typo.findViewById(R.id.color).performClick();
        click(typo, R.id.colorListview, 15);
        // The tint is a per-channel multiply, each channel being mask × below / 255. A mask
        // channel of 255 leaves below's channel as it is, and a mask channel of 0 clears it.
        int mask = Color.parseColor(ExtraClass.pallete[15]), below = 0xff1e9964; // image4_4's colour
        int tinted = Color.rgb(Color.red(mask) * Color.red(below) / 255, Color.green(mask) * Color.green(below) / 255,
                Color.blue(mask) * Color.blue(below) / 255);
        int n = near(drawText(typo), tinted);
        // near allows a total channel difference of 6 and counts only opaque pixels, so over 1000
        // matches show a tinted area.
        assertTrue("tinted pixels " + n, n > 1000);
    }

    /** Template 4's first variant: its lines are centred, then left, in turn, and one picture is below the text. */
    @Test
    public void wrappedLinesKeepTheirAlignmentAndALoneBottomPictureIsDrawn() throws Exception {
        TypoPhotoActivity typo = editor();
        String quote = ExtraClass.quoteLove[0]; // four lines
        CustomTextView.matrix = new Matrix();
        Bitmap drawn = draw(new CustomTextView(typo, typo, quote, 720, 1280, 4));
        // The editor's own text bitmap lays out and draws the same way.
        TypoPhotoActivity.mText = quote;
        TypoPhotoActivity.templeteType = 4;
        TypoPhotoActivity.clickindex = -1;
        Bitmap saved = typo.drawTextToBitmap(typo, TypoPhotoActivity.bitmap, quote);
        // Both layouts must give the same alignment per line: even lines centred and odd lines
        // left, for all four lines.
        for (int i = 0; i < 4; i++) {
            Paint.Align align = i % 2 == 0 ? Paint.Align.CENTER : Paint.Align.LEFT;
            assertEquals(align, CustomTextView.usertextData.get(i).align);
            assertEquals(align, typo.usertextData.get(i).align);
        }
        // Over 10000 pixels of image4_2's colour, in both the view and the editor's bitmap, show
        // that each drew the bottom picture.
        assertTrue(count(drawn, 0xff99871e) > 10000); // image4_2
        assertTrue(count(saved, 0xff99871e) > 10000);
    }

    /** The editor's text bitmap keeps a wrapped last word and tints its second picture. */
    @Test
    public void editorTextBitmapKeepsTheLastWordAndTintsTheSecondPicture() throws Exception {
        TypoPhotoActivity typo = withQuote(editor(), 0, 0);
        String text = "two words " + new String(new char[40]).replace('\0', 'W');
        TypoPhotoActivity.mText = text;
        TypoPhotoActivity.templeteType = 0;
        typo.drawTextToBitmap(typo, TypoPhotoActivity.bitmap, text);
        typo.drawTextToBitmap(typo, TypoPhotoActivity.bitmap, text); // laid out afresh, not added on
        StringBuilder laid = new StringBuilder();
        // The instance usertextData, joined, must equal the text once. Had the second call added
        // to the first, the text would appear twice.
        for (TextData line : typo.usertextData) {
            laid.append(line.stringBuilder);
        }
        assertEquals(text, laid.toString().trim());

        typo = Robolectric.buildActivity(TypoPhotoActivity.class).setup().get();
        TypoPhotoActivity.templeteType = 4;
        TypoPhotoActivity.clickindex = 4;
        TypoPhotoActivity.itemindex = 0; // the next is the second variant: a picture above and one below
        int mask = Color.parseColor(ExtraClass.pallete[15]);
        typo.setmaskColor(mask);
        // The same multiply as in maskColourTintsTheSecondPicture, with image4_4's colour written
        // out: 0x1e, 0x99 and 0x64 are 30, 153 and 100.
        int tinted = Color.rgb(Color.red(mask) * 30 / 255, Color.green(mask) * 153 / 255, Color.blue(mask) * 100 / 255);
        assertTrue(near(typo.drawTextToBitmap(typo, TypoPhotoActivity.bitmap, text), tinted) > 1000);
    }

    @Test
    public void everyAdjustFilterChangesThePixelsAndSaveAppliesIt() throws Exception {
        TypoPhotoActivity typo = editor();
        Bitmap photo = TypoPhotoActivity.bitmap;
        typo.findViewById(R.id.adjust).performClick();
        SeekBar bar = (SeekBar) typo.findViewById(R.id.adjustSeekBar);
        // All tools share the one adjust bar. Every tool but hue must leave the picture unchanged
        // at 50 and then change it at 80 + i; hue skips the midpoint check.
        int[] tools = {R.id.contrast, R.id.exposure, R.id.saturation, R.id.sharpness, R.id.brightness, R.id.hue};
        for (int i = 0; i < tools.length; i++) {
            typo.findViewById(tools[i]).performClick();
            if (tools[i] != R.id.hue) {
                bar.setProgress(50); // the middle of each range leaves the picture as it is
                assertTrue(same(photo, TypoPhotoActivity.gpuImageView.capture()));
            }
            bar.setProgress(80 + i);
            // Compared pixel for pixel with the photo the editor held before adjusting.
            assertFalse("tool " + i, same(photo, TypoPhotoActivity.gpuImageView.capture()));
        }
        Bitmap hued = TypoPhotoActivity.gpuImageView.capture();
        typo.findViewById(R.id.saveBtn).performClick();
        // An identity check: save must make the hue capture itself the editor's bitmap, not an
        // equal copy of it.
        assertTrue(TypoPhotoActivity.bitmap == hued);
        assertEquals(View.VISIBLE, typo.findViewById(R.id.mainView).getVisibility());

        // Back leaves an adjustment unapplied: the picture shows again, not the preview.
        typo.findViewById(R.id.adjust).performClick();
        bar.setProgress(90);
        // Back after moving the bar leaves the saved bitmap in place and swaps the preview layout
        // back for the main one.
        typo.onBackPressed();
        assertTrue(TypoPhotoActivity.bitmap == hued);
        assertEquals(View.VISIBLE, typo.findViewById(R.id.mainView).getVisibility());
        assertEquals(View.GONE, typo.findViewById(R.id.gpuLayout).getVisibility());
    }

    @Test
    public void cropReturnsTheCutPicture() throws Exception {
        TypoPhotoActivity typo = editor();
        Activity crop = AppStart.open(typo, R.id.crop);
        // On the crop screen, main action 2 opens the ratios, crop action 1 is 1:1, and main
        // action 3 applies the crop and finishes.
        click(crop, R.id.action_main, 2);
        click(crop, R.id.action_crop, 1); // 1:1
        click(crop, R.id.action_main, 3);
        assertTrue(crop.isFinishing());
        back(typo);
        // The 720x540 photo comes back cut square (then scaled to the screen's width).
        assertEquals(TypoPhotoActivity.bitmap.getWidth(), TypoPhotoActivity.bitmap.getHeight());

        // A portrait photo turned left comes back landscape, and the poster takes its shape.
        Bitmap portrait = Bitmap.createBitmap(600, 900, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(portrait);
        canvas.drawColor(0xff7b1fa2);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        // The portrait holds purple on y 0 to 420, a white band on y 420 to 480 and orange below
        // it.
        canvas.drawRect(0, 420, 600, 480, paint);
        paint.setColor(0xffff9800);
        canvas.drawRect(0, 480, 600, 900, paint);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "portrait.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            portrait.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        typo = withQuote(pick(Robolectric.buildActivity(GalleryActivity.class).setup().get(), Uri.fromFile(file)), 0, 0);
        AppStart.layout(typo).draw(new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888))); // its first frame places the text
        crop = AppStart.open(typo, R.id.crop);
        click(crop, R.id.action_main, 1);
        click(crop, R.id.action_rotate, 0); // Left
        click(crop, R.id.action_main, 3);
        back(typo);
        saveAndShare(typo);
        Bitmap saved = BitmapFactory.decodeFile(TypoPhotoActivity.savedFile.getPath());
        // Turned left, the 600 by 900 picture becomes 900 by 600, and scaled by 0.8 to 720 wide it
        // becomes 720 by 480. The top moves to the left, so purple spans x 0 to 336, white x 336
        // to 384, and orange starts at x 384.
        assertEquals(720, saved.getWidth());
        assertEquals(480, saved.getHeight());
        // The purple top is on the left, the white band (48 px wide) in the middle, the orange on the right.
        int[] expected = {0xff7b1fa2, 0xffffffff, 0xffff9800};
        int[] xs = {320, 360, 400};
        for (int i = 0; i < xs.length; i++) {
            // Three rows are checked down each column, with a summed channel tolerance of 30 for
            // JPEG loss.
            for (int y : new int[]{20, 240, 460}) {
                int p = saved.getPixel(xs[i], y);
                assertTrue(xs[i] + "," + y, Math.abs(Color.red(p) - Color.red(expected[i])) + Math.abs(Color.green(p)
                        - Color.green(expected[i])) + Math.abs(Color.blue(p) - Color.blue(expected[i])) < 30);
            }
        }
        // The white text, centred anew, lies over the orange.
        int text = 0;
        // The orange has no blue and the purple's blue is under 200, so blue above 200 in x 400 to
        // 720 counts only white text pixels over the orange.
        for (int x = 400; x < 720; x++) {
            for (int y = 0; y < 480; y++) {
                text += Color.blue(saved.getPixel(x, y)) > 200 ? 1 : 0;
            }
        }
        assertTrue("text pixels " + text, text > 1000);
    }

    @Test
    public void stickerIsAddedAndDraggedAndBackAddsNone() throws Exception {
        TypoPhotoActivity typo = editor();
        StickerActivity stickers = AppStart.open(typo, R.id.sticker);
        // Choosing sticker 0 finishes the sticker screen, and back then adds it as the one child
        // of stickerLayout.
        click(stickers, R.id.stickerGrid, 0);
        assertTrue(stickers.isFinishing());
        back(typo);
        ViewGroup layer = (ViewGroup) typo.findViewById(R.id.stickerLayout);
        assertEquals(1, layer.getChildCount());
        View sticker = layer.getChildAt(0);
        // The drag starts at (10, 10) and ends 50 right and 20 down, so the translation must equal
        // the drag's offset.
        drag(sticker, 50, 20);
        assertEquals(50f, sticker.getTranslationX(), 0.1f);
        assertEquals(20f, sticker.getTranslationY(), 0.1f);

        stickers = AppStart.open(typo, R.id.sticker);
        stickers.onBackPressed();
        back(typo);
        // Leaving the sticker screen with back adds no second sticker.
        assertEquals(1, layer.getChildCount());
    }

    @Test
    public void filterHandsTheFilteredPictureBack() throws Exception {
        TypoPhotoActivity typo = editor();
        Bitmap photo = TypoPhotoActivity.bitmap;
        FilterActivity filter = AppStart.open(typo, R.id.filter);
        // Row 1 is tapped after a full layout, and save then hands the filtered picture back as
        // the editor's bitmap.
        recyclerRow(filter, R.id.filter_listView, 1).performClick();
        filter.findViewById(R.id.image_edit_save).performClick();
        assertTrue(filter.isFinishing());
        back(typo);
        assertFalse(same(photo, TypoPhotoActivity.bitmap));
    }

    /** In a sandbox of its own (an instrumented package no class has), so the app's statics are as on a fresh start. */
    @Test
    @Config(instrumentedPackages = "fresh.start")
    public void saveWritesTheCanvasAsJpegAndShareOpensWithIt() throws Exception {
        TypoPhotoActivity typo = withQuote(editor(), 0, 0);
        Activity share = saveAndShare(typo);
        File saved = TypoPhotoActivity.savedFile;
        assertEquals(Helper.SavedImage, saved.getParentFile());
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        // Decoding bounds only reads the type and size without the pixels: a JPEG at the editor's
        // 720 by 540.
        BitmapFactory.decodeFile(saved.getPath(), size);
        assertEquals("image/jpeg", size.outMimeType);
        assertEquals(720, size.outWidth);
        assertEquals(540, size.outHeight);
        // The untouched text leaves no white outline: its left side would run down the middle at x 360.
        Bitmap poster = BitmapFactory.decodeFile(saved.getPath());
        for (int y = 0; y < poster.getHeight(); y++) {
            assertTrue("outline at y " + y, Color.red(poster.getPixel(360, y)) < 200);
        }
        assertTrue(share instanceof ShareConfirm);
        // The share screen receives the path as the image_path extra, and the same path is left in
        // Main.path_saved.
        assertEquals(saved.getPath(), share.getIntent().getStringExtra("image_path"));
        assertEquals(saved.getPath(), Main.path_saved);
    }

    @Test
    public void aSaveThatCannotBeWrittenSaysSo() throws Exception {
        TypoPhotoActivity typo = editor();
        File folder = Helper.SavedImage;
        Helper.SavedImage = new File(photo().getPath(), "Poster Maker"); // a file holds the folder's place
        // The static is restored in finally so that later tests write to the real folder even if
        // this one fails.
        try {
            typo.findViewById(R.id.saveBtn).performClick();
            // Waits up to 500 rounds of 10 ms, idling the main looper each round, for the saving
            // dialog to close.
            for (int i = 0; i < 500 && ShadowDialog.getLatestDialog().isShowing(); i++) {
                Thread.sleep(10);
                idle();
            }
        } finally {
            Helper.SavedImage = folder;
        }
        // The latest dialog is still the progress dialog, so no feedback dialog followed the
        // failed save.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog); // no feedback dialog
        assertEquals("Image could not be saved", ShadowToast.getTextOfLatestToast());
    }

    /** The save dialog's Ok rates the app, and its More lists the publisher's apps, from the application's context, with or without a store app. */
    @Test
    public void rateOpensTheWebStoreWhenNoStoreAppIsThere() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // With checkActivities on, starting an intent that nothing resolves throws, so only the
        // registered browser can answer.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + app.getPackageName()));
        android.content.pm.ResolveInfo browser = new android.content.pm.ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web store address is registered, so the started intent must carry that address.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        ExtraClass.rateApp(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(web.getData(), started.getData());
        // A device refuses an activity started from the application's context unless in a new task.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The search address is built from the more_link string and registered the same way.
        Intent search = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:\"" + app.getString(R.string.more_link) + "\""));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(search, browser);
        ExtraClass.moreApp(app);
        assertEquals(search.getData(), shadowOf(app).getNextStartedActivity().getData());
    }

    // ---- the steps a user takes ----

    /** A landscape 800x600 JPEG: sky, sun and ground. */
    static Uri photo() throws Exception {
        // At 800 by 600 the editor's 720-wide copy is 720 by 540; the file photo.jpg is rewritten
        // on every call.
        Bitmap photo = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(0xff4a90d9);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xffffd54f);
        canvas.drawCircle(600, 150, 80, paint);
        paint.setColor(0xff4caf50);
        canvas.drawRect(0, 400, 800, 600, paint);
        paint.setColor(0xff795548);
        canvas.drawRect(150, 280, 190, 420, paint);
        paint.setColor(0xff2e7d32);
        canvas.drawCircle(170, 250, 70, paint);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    /** Answers the gallery's picker with the photo and starts the editor it opens. */
    static TypoPhotoActivity pick(GalleryActivity gallery, Uri photo) {
        // The gallery opens a picker on start, and that picker's action must be ACTION_PICK.
        Intent picker = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        shadowOf(gallery).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        // After the result, the gallery's next started intent is the editor's, and the editor is
        // built from it.
        Intent next = shadowOf(gallery).getNextStartedActivity();
        return Robolectric.buildActivity(TypoPhotoActivity.class, next).setup().get();
    }

    static TypoPhotoActivity editor() throws Exception {
        return pick(Robolectric.buildActivity(GalleryActivity.class).setup().get(), photo());
    }

    /**
     * Opens the quote screen, picks a group and then a quote in it, and delivers the result to the
     * editor.
     */
    static TypoPhotoActivity withQuote(TypoPhotoActivity typo, int group, int quote) {
        ChooseQuotesActivity quotes = AppStart.open(typo, R.id.typography);
        click(quotes, R.id.quoteList, group);
        click(quotes, R.id.quoteList, quote);
        back(typo);
        return typo;
    }

    /** Delivers the result of the screen the editor opened last (no screen here sets one). */
    static void back(Activity parent) {
        // Takes the next unanswered request from the shadow's queue, so each back pairs with one
        // earlier open; idling then runs what the result posted.
        Intent request = shadowOf(parent).getNextStartedActivityForResult().intent;
        shadowOf(parent).receiveResult(request, Activity.RESULT_CANCELED, null);
        idle();
    }

    static void click(Activity activity, int listId, int position) {
        AdapterView<?> list = (AdapterView<?>) activity.findViewById(listId);
        // A fresh row view is built from the adapter for the click, and the position doubles as
        // the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    static View recyclerRow(Activity activity, int listId, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        View root = activity.getWindow().getDecorView();
        // The whole window is measured and laid out at 720 by 1280 so the RecyclerView creates
        // holders. A position that is not laid out has no holder, and the call fails.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void tapTemplate(TypoPhotoActivity typo, int position) {
        View row = recyclerRow(typo, R.id.typoRecyclerView, position);
        // The tap is sent to the row's parent at the row's centre, in the parent's coordinates.
        tap((View) row.getParent(), row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
    }

    static void drag(View view, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        // Down at (10, 10), then a move by the offset after 300 ms, then up at the same point
        // after 600 ms.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_MOVE, 10 + dx, 10 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 10 + dx, 10 + dy, 0));
        idle();
    }

    static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up 10 ms apart at the same point make a single tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Taps save, waits for the saving task, and answers the feedback dialog with Cancel (share). */
    static Activity saveAndShare(TypoPhotoActivity typo) throws Exception {
        typo.findViewById(R.id.saveBtn).performClick();
        // ProgressDialog is a subclass of AlertDialog, so the loop must also wait while the
        // progress dialog is the latest; it gives up after 500 rounds of 10 ms.
        for (int i = 0; i < 500 && (ShadowDialog.getLatestDialog() instanceof ProgressDialog
                || !(ShadowDialog.getLatestDialog() instanceof AlertDialog)); i++) {
            Thread.sleep(10);
            idle();
        }
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The negative button leads to sharing; the intent it starts is used to build
        // ShareConfirm.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        Intent share = shadowOf(typo).getNextStartedActivity();
        return Robolectric.buildActivity(ShareConfirm.class, share).setup().get();
    }

    // ---- reading what is shown ----

    static ViewGroup textLayer(TypoPhotoActivity typo) {
        return (ViewGroup) typo.findViewById(R.id.textStickerLayout);
    }

    /** The text as laid out in lines. */
    static String lines() {
        StringBuilder text = new StringBuilder();
        for (TextData line : CustomTextView.usertextData) {
            text.append(line.stringBuilder);
        }
        return text.toString().trim().replaceAll(" +", " ");
    }

    static Bitmap drawText(TypoPhotoActivity typo) {
        // Reset to identity before each draw so that an earlier transform does not shift the
        // pixels.
        CustomTextView.matrix = new Matrix();
        return draw(textLayer(typo).getChildAt(0));
    }

    static Bitmap draw(View view) {
        // Measured and laid out at 720 by 540, the size of the editor's picture made from photo.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 540);
        Bitmap bitmap = Bitmap.createBitmap(720, 540, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        canvas.restoreToCount(1); // as a parent does: the text view leaves its layer open
        return bitmap;
    }

    static int[] pixels(Bitmap b) {
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return pixels;
    }

    static boolean same(Bitmap a, Bitmap b) {
        // Arrays of different lengths compare unequal, so bitmaps of different sizes never count
        // as the same.
        return Arrays.equals(pixels(a), pixels(b));
    }

    static int count(Bitmap b, int colour) {
        int n = 0;
        for (int p : pixels(b)) {
            // An exact ARGB match, alpha included.
            n += p == colour ? 1 : 0;
        }
        return n;
    }

    /** Opaque pixels of the colour, give or take 6. */
    static int near(Bitmap b, int colour) {
        int n = 0;
        for (int p : pixels(b)) {
            n += Math.abs(Color.red(p) - Color.red(colour)) + Math.abs(Color.green(p) - Color.green(colour))
                    + Math.abs(Color.blue(p) - Color.blue(colour)) <= 6 && Color.alpha(p) == 255 ? 1 : 0;
        }
        return n;
    }

    static int maxAlpha(Bitmap b) {
        int max = 0;
        for (int p : pixels(b)) {
            // The unsigned shift puts alpha in the range 0 to 255; a signed shift would make an
            // alpha of 128 or more negative.
            max = Math.max(max, p >>> 24);
        }
        return max;
    }

    static void idle() {
        // Runs what is due on the main looper now; tasks posted with a delay past the current
        // clock stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
