/*
 * Runs an Android photo-poster editor screen: it loads a shared photo, lets the user crop it,
 * filter it, tune it with GPU adjustments, add stickers and a styled quote, and then saves the
 * stacked layers as a JPEG. onCreate sizes the photo view and the saveLayout, stickerLayout and
 * textStickerLayout layers to the working bitmap so that they overlap exactly, and onClick opens
 * one tool panel or child activity at a time. Child activities report back through
 * onActivityResult and through shared static fields such as the bitmap and Main.altered_bitmap.
 * Sticker touches come in through the TouchEventListener callbacks, which track the focused view
 * and raise its layer. Saving runs in an AsyncTask that captures saveLayout on the UI thread,
 * trims its transparent edges, writes the file in the background and shows the outcome when it
 * finishes.
 */
package v.expert.apps.postermaker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import v.expert.apps.postermaker.collage.EditImagePackage.EditImage.CropImageActivity;
import v.expert.apps.postermaker.collage.EditImagePackage.EditImage.Edit.GPUImageFilterTools;
import v.expert.apps.postermaker.collage.EditImagePackage.EditImage.GPUImageProcessing.GPUImageBrightnessFilter;
import v.expert.apps.postermaker.collage.EditImagePackage.EditImage.GPUImageProcessing.GPUImageContrastFilter;
import v.expert.apps.postermaker.collage.EditImagePackage.EditImage.GPUImageProcessing.GPUImageExposureFilter;
import v.expert.apps.postermaker.collage.EditImagePackage.EditImage.GPUImageProcessing.GPUImageFilter;
import v.expert.apps.postermaker.collage.EditImagePackage.EditImage.GPUImageProcessing.GPUImageHueFilter;
import v.expert.apps.postermaker.collage.EditImagePackage.EditImage.GPUImageProcessing.GPUImageSaturationFilter;
import v.expert.apps.postermaker.collage.EditImagePackage.EditImage.GPUImageProcessing.GPUImageSharpenFilter;
import v.expert.apps.postermaker.collage.EditImagePackage.EditImage.GPUImageProcessing.GPUImageView;
import v.expert.apps.postermaker.collage.Main;
import v.expert.apps.postermaker.collage.ShareConfirm;

/**
 * Static fields hold the working bitmap and the panels so that the static helpers below, such as
 * changeVisibility and removeImageViewControll, can reach them without an instance; they are valid
 * only after onCreate has found the views.
 */
public class TypoPhotoActivity extends Activity implements View.OnClickListener, ResizableStickerView.TouchEventListener {

    public static FrameLayout typoLayout;
    public static RelativeLayout stickerLayout;
    static LinearLayout colorLayout, adjustLayout;
    static Paint paint1;
    public static Matrix matrix;
    static FrameLayout saveLayout, textStickerLayout;
    /**
     * The working image: resized from ExtraClass.tPhotoBitmap in onCreate and replaced by a crop
     * result or a GPU capture; every layer is sized from its width and height.
     */
    public static Bitmap bitmap;
    public static Bitmap temp;
    public static float rectHeight, rectwidth;
    /**
     * Records which panel changeVisibility hid (1 typography, 2 color, 3 adjust) so that a later
     * call can show that same panel again.
     */
    public static int canvasWidth, layout;
    public static int canvasHeight;
    public static boolean saveSucceeded;
    static LinearLayout toolMainLayout;
    public static File savedFile;
    /**
     * Set to 1 when a palette colour is picked in openColorList.
     */
    public static int click;
    // GPUImage View Work /////////////////////////////////////////////////
    public static GPUImageView gpuImageView;
    static FrameLayout gpuLayout;
    public static String stringQuote;
    public static int indexclick;
    public static int EditActivity;
    static int templeteType;
    /**
     * Text that drawTextToBitmap splits on single spaces into words to lay out.
     */
    public static String mText = "";
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    ImageView crop, filter, adjust, color, sticker, typography, backBtn, saveBtn, mainView;
    public static Boolean toolCheck = true;
    HorizontalListView colorListView;
    SeekBar adjustSeekBar, opacitySeekBar;
    public int previousValue;
    public int currentValue;
    LinearLayout toolMenuLayout;
    RecyclerView typoRecyclerView;
    RecyclerItemClickListener typoItemListener;
    String fotoname;
    CustomTextView customTextView;

    long startTime;
    long duration;
    static int count = 1;
    static final int MAX_DURATION = 500;

    private ImageView contrast, exposure, saturation, sharpness, brightness, hue;
    private View focusedView;
    private Bitmap saveBitmap;

    ProgressDialog dialog;

    boolean checksave = false;
    /**
     * Parallel to filters: the adjuster at index i drives the filter at index i, and setSeekBar's
     * filterType (0 contrast to 5 hue) indexes both lists.
     */
    ArrayList<GPUImageFilterTools.FilterAdjuster> mFilterAdjuster_list = new ArrayList<GPUImageFilterTools.FilterAdjuster>();
    ArrayList<GPUImageFilter> filters = new ArrayList<GPUImageFilter>();

    private com.google.android.gms.ads.AdView mAdView;


    /**
     * Hides the border of each ResizableStickerView in stickerLayout and leaves other children
     * untouched; it runs before a save and when saveLayout itself is tapped.
     */
    public static void removeImageViewControll() {

        int childcount = stickerLayout.getChildCount();
        for (int i = 0; i < childcount; i++) {
            View v = stickerLayout.getChildAt(i);
            if (v instanceof ResizableStickerView) {
                ((ResizableStickerView) v).setBorderVisibility(false);
            } else if (v instanceof ResizableStickerView) {
                ((ResizableStickerView) v).setBorderVisibility(false);
            }
        }
    }

    /**
     * Works as a pair: a true call hides the first visible panel in the order typography, color,
     * adjust and records it, and a false call shows the recorded one again. If no panel was
     * visible, layout keeps its old value, so the next false call reshows whatever panel was
     * recorded before.
     */
    public static void changeVisibility(Boolean check) {

        if (check) {
            if (typoLayout.getVisibility() == View.VISIBLE) {
                layout = 1;
                typoLayout.setVisibility(View.GONE);

            } else if (colorLayout.getVisibility() == View.VISIBLE) {
                layout = 2;
                colorLayout.setVisibility(View.GONE);
            } else if (adjustLayout.getVisibility() == View.VISIBLE) {
                layout = 3;
                adjustLayout.setVisibility(View.GONE);
            }
        } else {
            if (layout == 1) {
                typoLayout.setVisibility(View.VISIBLE);
            } else if (layout == 2) {
                colorLayout.setVisibility(View.VISIBLE);

            } else if (layout == 3) {
                adjustLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * The steps depend on each other: the bitmap must exist before the layer sizes are computed,
     * and the views must be found before initGPUview and the listeners are set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_typo_photo);

        // Resets CustomTextView's shared template index each time this screen is created.
        CustomTextView.clickindex = -1;

        mAdView = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);
        // The ad request is made whether or not there is a connection; the check below only
        // decides whether the banner is shown.
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        if (ExtraClass.checkInternet(this)) {
            mAdView.setVisibility(View.VISIBLE);
        } else {
            mAdView.setVisibility(View.GONE);
        }

        mainView = (ImageView) findViewById(R.id.mainView);
        saveLayout = (FrameLayout) findViewById(R.id.saveLayout);
        if (ExtraClass.tPhotoBitmap != null) {
            // The photo is scaled against the screen size, so later layer sizes follow the screen
            // rather than the source photo's resolution.
            bitmap = ExtraClass.resizeBitmap(ExtraClass.tPhotoBitmap, (int) MainActivity.screenWidth, (int) MainActivity.screenHeight);
        } else {
            // Without a photo there is nothing to edit: back to the home screen.
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
            // Returning here skips every findViewById below, so none of the static layouts are set
            // on this path.
            return;
        }
        mainView.setImageBitmap(bitmap);

        colorLayout = (LinearLayout) findViewById(R.id.colorLayout);
        typography = (ImageView) findViewById(R.id.typography);
        color = (ImageView) findViewById(R.id.color);
        crop = (ImageView) findViewById(R.id.crop);
        sticker = (ImageView) findViewById(R.id.sticker);
        adjust = (ImageView) findViewById(R.id.adjust);
        filter = (ImageView) findViewById(R.id.filter);
        opacitySeekBar = (SeekBar) findViewById(R.id.opacitySeekBar);
        colorListView = (HorizontalListView) findViewById(R.id.colorListview);
        adjustLayout = (LinearLayout) findViewById(R.id.adjustLayout);
        toolMenuLayout = (LinearLayout) findViewById(R.id.toolMenuLayout);
        toolMainLayout = (LinearLayout) findViewById(R.id.toolMainLayout);
        adjustSeekBar = findViewById(R.id.adjustSeekBar);
        typoRecyclerView = findViewById(R.id.typoRecyclerView);


        typoLayout = (FrameLayout) findViewById(R.id.typolayout);
        textStickerLayout = (FrameLayout) findViewById(R.id.textStickerLayout);
        stickerLayout = (RelativeLayout) findViewById(R.id.stickerLayout);
        gpuLayout = (FrameLayout) findViewById(R.id.gpuLayout);
        contrast = (ImageView) findViewById(R.id.contrast);
        exposure = (ImageView) findViewById(R.id.exposure);
        saturation = (ImageView) findViewById(R.id.saturation);
        sharpness = (ImageView) findViewById(R.id.sharpness);
        brightness = (ImageView) findViewById(R.id.brightness);
        hue = (ImageView) findViewById(R.id.hue);

        dialog = new ProgressDialog(this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        backBtn = (ImageView) findViewById(R.id.backBtn);


        saveBtn = (ImageView) findViewById(R.id.saveBtn);

        backBtn.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        saveLayout.setOnClickListener(this);
        typography.setOnClickListener(this);
        color.setOnClickListener(this);
        crop.setOnClickListener(this);
        sticker.setOnClickListener(this);
        adjust.setOnClickListener(this);
        filter.setOnClickListener(this);
        contrast.setOnClickListener(this);
        exposure.setOnClickListener(this);
        saturation.setOnClickListener(this);
        sharpness.setOnClickListener(this);
        brightness.setOnClickListener(this);
        hue.setOnClickListener(this);
        initGPUview();
        // The photo, saveLayout, stickerLayout and textStickerLayout all get the bitmap's exact
        // size and top gravity, so that stickers and text line up with the picture and the saved
        // capture matches it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight(), Gravity.TOP);

        params.setMargins(0, 0, 0, 0);

        mainView.setLayoutParams(params);
        saveLayout.setLayoutParams(params);
        stickerLayout.setLayoutParams(params);
        textStickerLayout.setLayoutParams(params);
        // A CustomTextView exists before any template is chosen, so the color and opacity
        // listeners have a target from the start.
        customTextView = new CustomTextView(TypoPhotoActivity.this);
        // Emptying the text makes the first typography tap open the quote chooser, because that
        // branch checks for an empty mText.
        CustomTextView.mText = "";
    }

    /**
     * Builds the six adjustment filters, each starting at 2.0, and wraps each in an adjuster.
     * Their order must match the filterType numbers that onClick passes to setSeekBar.
     */
    private void initGPUview() {

        filters.add(new GPUImageContrastFilter(2.0f));
        filters.add(new GPUImageExposureFilter(2.0f));
        filters.add(new GPUImageSaturationFilter(2.0f));
        filters.add(new GPUImageSharpenFilter(2.0f));
        filters.add(new GPUImageBrightnessFilter(2.0f));
        filters.add(new GPUImageHueFilter(2.0f));

        for (int j = 0; j < filters.size(); ++j) {
            mFilterAdjuster_list.add(new GPUImageFilterTools.FilterAdjuster(filters.get(j)));
        }

    }

    /**
     * Routes every registered button. Tool buttons hide the other panels before showing their own
     * or starting a child activity, whose request code onActivityResult matches: 55505 quotes,
     * 3333 crop, 4444 sticker, 6666 filter.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.adjust:
                // Adjust mode swaps the photo for a GPU preview and starts on contrast (type 0).
                mainView.setVisibility(View.GONE);
                colorLayout.setVisibility(View.GONE);
                adjustLayout.setVisibility(View.VISIBLE);
                toolMainLayout.setVisibility(View.GONE);
                typoLayout.setVisibility(View.GONE);
                gpuLayout.setVisibility(View.VISIBLE);
                setSeekBar(0);
                break;

            case R.id.backBtn:
                backClick();
                break;

            case R.id.saveBtn:
                // The save button has two meanings: in adjust mode it commits the previewed
                // adjustment, and otherwise it starts a file save.
                removeImageViewControll();
                if (adjustLayout.getVisibility() == View.VISIBLE) {
                    // Apply the adjusted GPU image back to the main view
                    try {
                        // The rendered, filtered frame becomes the new working bitmap, which later
                        // crops, adjustments and saves all start from. If capture is interrupted,
                        // the previous bitmap stays.
                        bitmap = gpuImageView.capture();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    mainView.setImageBitmap(bitmap);
                    mainView.setVisibility(View.VISIBLE);
                    colorLayout.setVisibility(View.GONE);
                    adjustLayout.setVisibility(View.GONE);
                    toolMainLayout.setVisibility(View.VISIBLE);
                    typoLayout.setVisibility(View.VISIBLE);
                    gpuLayout.setVisibility(View.GONE);
                } else {
                    checksave = true;
                    // checksave true gives the file a timestamped name and makes onPostExecute
                    // report the result to the user.
                    new asynsaving().execute();
                }
                break;

            case R.id.typography:
                colorLayout.setVisibility(View.GONE);
                adjustLayout.setVisibility(View.GONE);
                typoLayout.setVisibility(View.VISIBLE);
                try {
                    // The quote chooser opens only while no text has been entered; once text
                    // exists, the typography panel is simply shown.
                    if (CustomTextView.mText.length() == 0) {
                        Intent intent = new Intent(this, ChooseQuotesActivity.class);
                        startActivityForResult(intent, 55505);
                    }
                } catch (Exception e) {
                }
                break;

            case R.id.contrast:
                setSeekBar(0);
                break;

            case R.id.color:
                colorLayout.setVisibility(View.VISIBLE);
                adjustLayout.setVisibility(View.GONE);
                typoLayout.setVisibility(View.GONE);
                openColorList();
                break;

            case R.id.crop:
                colorLayout.setVisibility(View.GONE);
                adjustLayout.setVisibility(View.GONE);
                typoLayout.setVisibility(View.GONE);
                // The bitmap goes to the crop screen through the shared Main.altered_bitmap field,
                // and the 3333 result reads the cropped image back from that same field.
                Main.altered_bitmap = bitmap;
                Intent intent = new Intent(this, CropImageActivity.class);
                startActivityForResult(intent, 3333);
                break;

            case R.id.sticker:
                colorLayout.setVisibility(View.GONE);
                adjustLayout.setVisibility(View.GONE);
                typoLayout.setVisibility(View.GONE);
                Intent intent1 = new Intent(this, StickerActivity.class);
                startActivityForResult(intent1, 4444);
                break;

            case R.id.saveLayout:
                removeImageViewControll();
                break;

            case R.id.exposure:
                setSeekBar(1);
                break;

            case R.id.saturation:
                setSeekBar(2);
                break;

            case R.id.sharpness:
                setSeekBar(3);
                break;

            case R.id.brightness:
                setSeekBar(4);
                break;

            case R.id.hue:
                setSeekBar(5);
                break;

            case R.id.filter:
                colorLayout.setVisibility(View.GONE);
                adjustLayout.setVisibility(View.GONE);
                typoLayout.setVisibility(View.GONE);
                Intent intents = new Intent(this, FilterActivity.class);
                startActivityForResult(intents, 6666);
                break;
        }
    }

    /**
     * Fills the horizontal template list from ExtraClass.typographyData, shows template selection
     * at once, and rebuilds the text view with the tapped position on each later tap.
     */
    private void openTypographyAdapter(final int selection) {

        TpyographyAdapter tpyographyAdapter;
        tpyographyAdapter = new TpyographyAdapter(this, ExtraClass.typographyData);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        typoRecyclerView.setLayoutManager(layoutManager);
        typoRecyclerView.setHasFixedSize(true);
        typoRecyclerView.setItemAnimator(new DefaultItemAnimator());
        typoRecyclerView.setAdapter(tpyographyAdapter);
        openTempleteType(selection);
        // Only one item listener, however often a quote is chosen.
        typoRecyclerView.removeOnItemTouchListener(typoItemListener);
        typoRecyclerView.addOnItemTouchListener(typoItemListener = new RecyclerItemClickListener(this, typoRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                openTempleteType(position);
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }

        }));

    }

    /**
     * Replaces the text layer with a fresh CustomTextView built from stringQuote and the chosen
     * template. The removal is attempted only when the layer has children, so there is at most one
     * text view in the layer at a time.
     */
    private void openTempleteType(int selection) {

        if (textStickerLayout.getChildCount() > 0) {
            textStickerLayout.removeView(customTextView);
        }
        // The customTextView field now points at the new view; the color and opacity listeners
        // read this field at each event, so they act on the newest view.
        customTextView = new CustomTextView(this, this, stringQuote, (int) MainActivity.screenWidth, (int) MainActivity.screenHeight, selection);
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight(), Gravity.TOP);
        params1.setMargins(0, 0, 0, 0);
        textStickerLayout.setLayoutParams(params1);
        textStickerLayout.addView(customTextView);
    }


    /**
     * Shows the palette and the opacity bar, both of which act on the current customTextView.
     */
    private void openColorList() {

        ColorListAdapter colorListAdapter = new ColorListAdapter(this, ExtraClass.pallete);
        colorListView.setAdapter(colorListAdapter);
        colorListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                click = 1;
                // Palette entries are colour strings parsed with Color.parseColor, which throws
                // IllegalArgumentException on text it cannot parse.
                int newcolor = Color.parseColor(ExtraClass.pallete[position]);
                customTextView.setmaskColor(newcolor);
            }
        });
        opacitySeekBar.setMax(255);
        // The starting progress of 125 is set before the listener is attached, so it reaches the
        // text view only when the user moves the bar.
        opacitySeekBar.setProgress(125);
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                customTextView.setAlpha(progress);
            }
        });
    }

    public void onBackPressed() {
        backClick();
    }

    /**
     * Closes the open panel in the priority order adjust, color, typography, and returns to the
     * tool bar; only when no panel is open does it call Activity's own back handling and leave the
     * screen.
     */
    private void backClick() {

        if (adjustLayout.getVisibility() == View.VISIBLE) {
            adjustLayout.setVisibility(View.GONE);
            toolMainLayout.setVisibility(View.VISIBLE);
            // The adjustment is left unapplied: the picture shows again in place of its preview.
            mainView.setVisibility(View.VISIBLE);
            gpuLayout.setVisibility(View.GONE);
        } else if (colorLayout.getVisibility() == View.VISIBLE) {
            colorLayout.setVisibility(View.GONE);
            toolMainLayout.setVisibility(View.VISIBLE);
        } else if (typoLayout.getVisibility() == View.VISIBLE) {
            typoLayout.setVisibility(View.GONE);
            toolMainLayout.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Shows the icon for the chosen adjustment and builds a new GPU preview from the current
     * bitmap. Because each call starts again from the bitmap, switching adjustment type drops any
     * preview change that was not committed with the save button.
     */
    private void setSeekBar(final int filterType) {
        ImageView adjustShowIcon = (ImageView) findViewById(R.id.adjustShowIcon);
        if (filterType == 0) {
            adjustShowIcon.setImageResource(R.drawable.contrast);
        } else if (filterType == 1) {
            adjustShowIcon.setImageResource(R.drawable.exposure);
        } else if (filterType == 2) {
            adjustShowIcon.setImageResource(R.drawable.saturation);
        } else if (filterType == 3) {
            adjustShowIcon.setImageResource(R.drawable.sharpness);
        } else if (filterType == 4) {
            adjustShowIcon.setImageResource(R.drawable.brightness);
        } else if (filterType == 5) {
            adjustShowIcon.setImageResource(R.drawable.hue);
        }
        // Keeps a single preview view in gpuLayout; the static gpuImageView is replaced, and the
        // save button later captures this newest one.
        if (gpuLayout.getChildCount() > 0)
            gpuLayout.removeAllViews();
        gpuImageView = new GPUImageView(this);
        gpuImageView.setImage(bitmap);
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight(), Gravity.TOP);
        params1.setMargins(0, 0, 0, 0);
        gpuLayout.setLayoutParams(params1);
        gpuLayout.addView(gpuImageView);
        temp = null;

        // Each call replaces the bar's listener, and filterType is captured, so the bar drives
        // only the most recently chosen adjustment. The new filter takes effect only once the bar
        // moves.
        adjustSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {


                if (filterType == 0) {
                } else if (filterType == 1) {
                } else if (filterType == 2) {
                } else if (filterType == 3) {
                } else if (filterType == 4) {
                } else if (filterType == 5) {
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // setFilter swaps in one filter, so the preview shows one adjustment at a time.
                // The adjuster maps the bar's progress onto the filter's own range, and
                // requestRender redraws the preview with the new value.
                if (filterType == 0) {
                    gpuImageView.setFilter(filters.get(0));
                    mFilterAdjuster_list.get(0).canAdjust();
                    mFilterAdjuster_list.get(0).adjust(progress);
                    gpuImageView.requestRender();
                } else if (filterType == 1) {
                    gpuImageView.setFilter(filters.get(1));
                    mFilterAdjuster_list.get(1).canAdjust();
                    mFilterAdjuster_list.get(1).adjust(progress);
                    gpuImageView.requestRender();
                } else if (filterType == 2) {
                    gpuImageView.setFilter(filters.get(2));
                    mFilterAdjuster_list.get(2).canAdjust();
                    mFilterAdjuster_list.get(2).adjust(progress);
                    gpuImageView.requestRender();
                } else if (filterType == 3) {
                    gpuImageView.setFilter(filters.get(3));
                    mFilterAdjuster_list.get(3).canAdjust();
                    mFilterAdjuster_list.get(3).adjust(progress);
                    gpuImageView.requestRender();
                } else if (filterType == 4) {
                    gpuImageView.setFilter(filters.get(4));
                    mFilterAdjuster_list.get(4).canAdjust();
                    mFilterAdjuster_list.get(4).adjust(progress);
                    gpuImageView.requestRender();
                } else if (filterType == 5) {
                    gpuImageView.setFilter(filters.get(5));
                    mFilterAdjuster_list.get(5).canAdjust();
                    mFilterAdjuster_list.get(5).adjust(progress);
                    gpuImageView.requestRender();
                }
            }
        });

    }

    /**
     * Results are matched by request code alone; resultCode is not checked, so a chooser that
     * returns without a choice still runs its branch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 55505:
                // After the quote chooser returns, the template list opens with template 0 already
                // shown.
                openTypographyAdapter(0);
                break;
            case 3333:
                bitmap = Main.altered_bitmap;
                mainView.setImageBitmap(bitmap);
                // The cut picture may have another shape: the image and its layers take its size, and
                // the text, whose old place may lie outside it, is centred anew.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight(), Gravity.TOP);
                if (params.width != mainView.getLayoutParams().width || params.height != mainView.getLayoutParams().height) {
                    CustomTextView.matrix = null;
                }
                mainView.setLayoutParams(params);
                saveLayout.setLayoutParams(params);
                stickerLayout.setLayoutParams(params);
                textStickerLayout.setLayoutParams(params);
                break;
            case 4444:
                if (ExtraClass.StickerBitmap != null) {
                    // A sticker is added only when the sticker screen has left a bitmap in
                    // ExtraClass.StickerBitmap.
                    addSticker(0, ExtraClass.StickerBitmap);
                }
                break;
            case 6666:
                // Shows the static bitmap again, so whatever that shared field holds on return is
                // what appears.
                mainView.setImageBitmap(bitmap);
                break;
        }
    }

    /**
     * Places a new 140dp square sticker centred in saveLayout. For example, with saveLayout 1080
     * px wide and a density of 3, 70dp is 210 px, so posX = 540 − 210 = 330 and the 420 px square
     * spans 330 to 750 around the centre at 540.
     */
    private void addSticker(int drawableID, Bitmap bitmap) {

        ComponentInfo info = new ComponentInfo();
        int posX = saveLayout.getWidth() / 2 - ImageUtils.dpToPx(this, 70);
        int posY = saveLayout.getHeight() / 2 - ImageUtils.dpToPx(this, 70);

        info.setPOS_X(posX);
        info.setPOS_Y(posY);
        info.setWIDTH(ImageUtils.dpToPx(this, 140));
        info.setHEIGHT(ImageUtils.dpToPx(this, 140));
        info.setROTATION(0);
        info.setRES_ID(drawableID);
        info.setBITMAP(bitmap);
        info.setCOLORTYPE(color_Type);
        info.setTYPE("STICKER");

        // The new sticker shows its border and reports touches back to this activity, which tracks
        // focus and layer order.
        ResizableStickerView stickerView = new ResizableStickerView(this);
        stickerView.setComponentInfo(info);
        stickerLayout.addView(stickerView);
        stickerView.setOnTouchCallbackListener(this);
        stickerView.setBorderVisibility(true);

        // The parameter named bitmap hides the static field, so the class name is needed here to
        // size the layer from the working image.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(TypoPhotoActivity.bitmap.getWidth(), TypoPhotoActivity.bitmap.getHeight(), Gravity.CENTER);
        params.setMargins(0, 0, 0, 0);
        stickerLayout.setLayoutParams(params);
    }

    /**
     * The "gone" flag moves focus to the view and raises its layer (stickers or text) above the
     * other layer; any other flag shows sticker borders again through visibleIs.
     */
    @Override
    public void onEdit(View view, String flag) {

        if (flag.equals("gone")) {
            if (view != focusedView) {
                this.focusedView = view;
                if (this.focusedView instanceof ResizableStickerView) {
                    stickerLayout.bringToFront();
                } else {
                    textStickerLayout.bringToFront();
                }
            }

            if (this.focusedView instanceof ResizableStickerView) {


            } else {
            }
        } else {
            visibleIs();
        }
    }

    @Override
    public void onTouchDown(View v) {
        // Touching a different view first clears every sticker border, then records the new focus
        // and brings that view's layer to the front.
        if (v != focusedView) {
            removeImageViewControll();
            this.focusedView = v;
            if (this.focusedView instanceof ResizableStickerView) {
                stickerLayout.bringToFront();
            } else {
                textStickerLayout.bringToFront();
            }
        }
        if (this.focusedView instanceof ResizableStickerView) {
        } else {
        }

    }

    @Override
    public void onDelete() {
    }

    @Override
    public void onTouchUp(View view) {
        visibleIs();

    }

    /**
     * Shows borders on all stickers, but only while a sticker has focus. A child of another type
     * would fail the cast, and the catch would end the loop at that child.
     */
    private void visibleIs() {

        try {
            if (focusedView instanceof ResizableStickerView) {
                int childcount = stickerLayout.getChildCount();
                for (int i = 0; i < childcount; i++) {
                    ((ResizableStickerView) stickerLayout.getChildAt(i)).setBorderVisibility(true);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Maps a percentage onto the span from start to end; for example, range(25, 0f, 2f) gives 0 +
     * 2 × 25 / 100 = 0.5. Factors outside 0 to 100 extend beyond the span.
     */
    protected float range(int factor, float start, float end) {
        float length = end - start;
        return start + length * factor / 100.0f;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Finds the bounding box of every pixel whose alpha is above zero and copies that box out. For
     * example, in a 4×3 bitmap with opaque pixels only at (1,0) and (2,2), the box is x 1 to 2 and
     * y 0 to 2, giving a 2×3 bitmap taken from (1,0). Each pixel is read with getPixel, so the
     * cost grows with width × height.
     */
    public Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        // The minimums start at the bitmap's size and the maximums at -1, so the first visible
        // pixel sets all four values; if no pixel is visible, the maximums stay below the
        // minimums.
        int maxX = -1, maxY = -1;
        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
                // In the packed ARGB int, alpha is the top byte.
                int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
                if (alpha > 0)   // pixel is not 100% transparent
                {
                    if (x < minX)
                        minX = x;
                    if (x > maxX)
                        maxX = x;
                    if (y < minY)
                        minY = y;
                    if (y > maxY)
                        maxY = y;
                }
            }
        }
        if ((maxX < minX) || (maxY < minY))
            return null; // Bitmap is entirely transparent
        // minX, minY -> top left corner of content
        // maxX, maxY -> bottom right corner of content
        return Bitmap.createBitmap(sourceBitmap, minX, minY, maxX - minX + 1, maxY - minY + 1);
    }


    /**
     * Carries out the save in three steps. The capture happens in onPreExecute because views may
     * be drawn only on the UI thread, the file work runs in doInBackground, and the user is told
     * the result in onPostExecute.
     */
    private class asynsaving extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            saveSucceeded = false;
            if (checksave) {
                dialog.setMessage("Saving...");
            }

            dialog.show();
            dialog.setCancelable(false);

            saveLayout.setDrawingCacheEnabled(true);
            saveLayout.buildDrawingCache();
            // Bitmap.createBitmap copies the cache, so the copy stays valid after the cache is
            // destroyed just below.
            saveBitmap = Bitmap.createBitmap(saveLayout.getDrawingCache());
            saveLayout.destroyDrawingCache();
            saveLayout.setDrawingCacheEnabled(false);
            saveSucceeded = false;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // A null result from a fully transparent layout makes compress throw inside the try
            // below; that exception is caught and the save reported as failed.
            saveBitmap = CropBitmapTransparency(saveBitmap);
            // Creates the save folder and any missing parents on first use.
            if (!Helper.SavedImage.exists()) {
                Helper.SavedImage.mkdirs();
            }

            if (checksave) {
                // A timestamped name such as "Image" + the current millis + ".jpg" keeps each save
                // as a separate file, while the non-checksave path reuses "Image.jpg" and
                // overwrites it each time.
                fotoname = "Image" + System.currentTimeMillis() + ".jpg";
            } else {
                fotoname = "Image.jpg";
            }
            savedFile = new File(Helper.SavedImage, fotoname);
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(savedFile);
                // saveSucceeded takes the result of compress, so a failed encode is reported as a
                // failure even though no exception was thrown.
                saveSucceeded = saveBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
            } catch (Exception e) {
                saveSucceeded = false;
                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (Exception ignored) {
                }
            }
            try {
                // Asks the media scanner to index the new file so that gallery apps can list it;
                // the listener only logs the path and URI.
                MediaScannerConnection.scanFile(TypoPhotoActivity.this, new String[]{savedFile.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });
            } catch (Exception e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Only a save from the save button shows the feedback dialog. Cancel opens
            // ShareConfirm with the saved file path. A failed save says so instead.
            if (checksave && !saveSucceeded) {
                Toast.makeText(getApplicationContext(), "Image could not be saved", Toast.LENGTH_SHORT).show();
            } else if (checksave) {
                AlertDialog.Builder builder = new AlertDialog.Builder(TypoPhotoActivity.this);
                builder.create();
                builder.setTitle("Please Provide Your FeedBack");
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setMessage("Thank You for using our application,Please share your experience and feedback with us ,Click on Ok to continue ");
                builder.setCancelable(false);
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ExtraClass.rateApp(getApplicationContext());
                            }
                        }
                );
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancel(true);
                        Main.path_saved = savedFile.toString();
                        Intent i = new Intent(TypoPhotoActivity.this, ShareConfirm.class);
                        i.putExtra("image_path", savedFile.toString());
                        startActivity(i);
                    }
                });
                builder.setNeutralButton("More", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ExtraClass.moreApp(getApplication());
                    }
                });
                builder.show();

                Toast.makeText(getApplicationContext(), "Image Successfully Save to:" + savedFile.getPath(), Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * The fields from here down serve drawTextToBitmap and the mask colour: line layout buffers,
     * per-style paint data and the picture data for styles that include images.
     */
    Paint paint;
    StringBuilder stringBuilder;
    ArrayList<String> str = new ArrayList<String>();

    ArrayList<Integer> size_list = new ArrayList<Integer>();
    ArrayList<Typeface> typefaces = new ArrayList<Typeface>();
    ArrayList<Rect> rect_list = new ArrayList<Rect>();
    BitmapShader bitmapShader;
    Rect rect;
    float maskWidth = 0;
    float maskHeight = 0;
    Paint text_paint;

    boolean isimage = false;
    boolean isMask = false;
    Paint mPaintshader;

    int size = 50;
    ArrayList<TextData> usertextData = new ArrayList<TextData>();
    ArrayList<TextTemplets> textTemplets = new ArrayList<TextTemplets>();
    ArrayList<FontDetail_forPaint> fontDetail = new ArrayList<FontDetail_forPaint>();
    ArrayList<TextData> collection2 = new ArrayList<TextData>();
    int clickCount = 0;

    ArrayList<FontDetail_forPaint> fontPaintData = new ArrayList<FontDetail_forPaint>();
    Bitmap colorBitmap;
    ArrayList<TextImageData> textImageData = new ArrayList<>();
    Typeface createFromAsset1;

    /**
     * Static, so the last template shown and the style index within it carry across calls;
     * drawTextToBitmap uses them to step through one template's styles on repeated use.
     */
    static int clickindex = -1;
    static int itemindex;

    /**
     * Lays the current text out as wrapped lines with the current template style and draws them
     * onto a transparent bitmap the size of the given bitmap. usertextData, maskWidth and
     * maskHeight are fields; each call starts them afresh.
     */
    public Bitmap drawTextToBitmap(Context gContext, Bitmap bitmap, String text) {
        // Unlike the other layout values, density is read but plays no part in the sizes here;
        // widths come from MainActivity.screenWidth.
        float density = gContext.getResources().getDisplayMetrics().density;
        canvasWidth = (int) MainActivity.screenWidth;
        stringBuilder = new StringBuilder();
        // noOfFont is how many font styles the template has; closed lines move through them in
        // turn.
        int noOfFont = Helper.getNo_ofFont(this, templeteType);
        paint1 = new Paint();
        paint1.setColor(Color.TRANSPARENT);
        usertextData = new ArrayList<TextData>();
        maskWidth = 0;
        maskHeight = 0;
        ArrayList<Collection2> collection2 = Helper.getCollection2(this, templeteType);
        // Repeated clicks on the same template cycle through its styles
        if (clickindex == templeteType) {
            itemindex++;
        } else {
            itemindex = 0;
            clickindex = templeteType;
        }

        // The style index wraps: for a template with three styles, successive calls use 0, 1, 2,
        // 0.
        if (collection2.size() <= itemindex) {
            itemindex = 0;
        }
        isimage = collection2.get(itemindex).isImage;
        isMask = collection2.get(itemindex).isMask;

        // Plain text styles need no picture data; mask and picture styles load theirs by the
        // style's sno.
        if (!isMask && !isimage) {
            textImageData = new ArrayList<>();
        } else {
            textImageData = Helper.getTextImageData(this, collection2.get(itemindex).sno);
        }

        fontPaintData = Helper.getFontPaintData(this, collection2.get(itemindex).sno);
        String[] words = mText.split(" ");
        int fontIndex = 0;
        float lineHeight = 0;
        float lineWidth = 0;

        // Break the words into lines that fit the canvas width
        try {
            for (int i = 0; i < words.length; i++) {
                Rect rect = new Rect();
                paint = new Paint();
                paint.setColor(fontPaintData.get(fontIndex).color);
                paint.setStyle(fontPaintData.get(fontIndex).style);
                paint.setTextSize(fontPaintData.get(fontIndex).fontSize);
                paint.setStrokeWidth(fontPaintData.get(fontIndex).strokeWidth);
                paint.setTypeface(Helper.getFontName(this, fontPaintData.get(fontIndex).typefaceNo));
                paint.setUnderlineText(fontPaintData.get(fontIndex).underline);
                paint.setShader(fontPaintData.get(fontIndex).bitmapShader);
                paint.setXfermode(fontPaintData.get(fontIndex).xfermode);
                paint.getTextBounds(words[i] + " ", 0, words[i].length() + 1, rect);
                if (lineHeight <= rect.height()) {
                    lineHeight = rect.height();
                }
                lineWidth += rect.width() + 20;
                // A line closes when it reaches 100 px short of the canvas width; maskWidth keeps
                // the widest closed line and maskHeight the total of line heights plus 20 px gaps.
                if (lineWidth >= canvasWidth - 100) {
                    float back = lineWidth - rect.width();
                    if (back > maskWidth) {
                        maskWidth = back;
                    }
                    maskHeight += lineHeight + 20;
                    // The line just closed is stored with its own style's alignment; then the next
                    // line moves to the next font style, wrapping at noOfFont.
                    usertextData.add(new TextData(stringBuilder, paint, back, fontPaintData.get(fontIndex).align));
                    if (++fontIndex >= noOfFont) {
                        fontIndex = 0;
                    }
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(words[i] + " ");
                    lineHeight = 0;
                    lineWidth = 0;
                    // An overflowing last word makes the last line by itself.
                    if (i == words.length - 1) {
                        usertextData.add(new TextData(stringBuilder, paint, rect.width() + 20, fontPaintData.get(fontIndex).align));
                        maskHeight += rect.height() + 20;
                    }
                } else {
                    stringBuilder.append(words[i] + " ");

                    // The last word flushes the line when it still fits.
                    if (lineWidth < canvasWidth - 100 && i == words.length - 1) {
                        usertextData.add(new TextData(stringBuilder, paint, lineWidth, fontPaintData.get(fontIndex).align));
                        maskHeight += lineHeight + 20;
                        stringBuilder = new StringBuilder();
                        lineHeight = 0;
                    }
                }
            }
        } catch (Exception e) {
        }

        // The text is drawn onto a new transparent bitmap of the input's size; the input's pixels
        // are not copied.
        Bitmap myBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(myBitmap).drawColor(Color.TRANSPARENT);

        Canvas canvas = new Canvas(myBitmap);
        // The layer is drawn with the alpha field (255 unless changed) as its opacity.
        canvas.saveLayerAlpha(0, 0, MainActivity.screenWidth, MainActivity.screenHeight, alpha, 4);

        // The first baseline is the average line slot height; for example, three lines with
        // maskHeight 300 start at y = 100.
        float myYPos = maskHeight / usertextData.size();
        rectwidth = canvasWidth;
        rectHeight = canvasHeight;

        // A transparent mask colour means no tint. Any other colour replaces the text colour and
        // tints pictures with MULTIPLY, where each channel is multiplied by the colour, so white
        // areas take the colour and black areas stay black.
        int currentMaskColor = getMaskColor();
        Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(currentMaskColor);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));

        if (isMask) {
            // The mask cover is maskWidth + 50 by maskHeight + 20 px, filled with the style's
            // first colour, and holds the text; it is then placed on the canvas at the x of the
            // last line drawn and y 0.
            Bitmap textCover = Bitmap.createBitmap((int) maskWidth + 50, (int) maskHeight + 20, Bitmap.Config.ARGB_8888);
            Canvas cover = new Canvas(textCover);
            cover.drawColor(textImageData.get(0).color);
            float myxPos = 0;

            for (int t = 0; t < usertextData.size(); t++) {
                if (usertextData.get(t).align == Paint.Align.CENTER) {
                    myxPos = (canvas.getWidth() - usertextData.get(t).width) / 2.0f;
                } else if (usertextData.get(t).align == Paint.Align.RIGHT) {
                    myxPos = canvas.getWidth() - usertextData.get(t).width;
                }
                cover.drawText(usertextData.get(t).stringBuilder.toString(), myxPos, myYPos, usertextData.get(t).paint);
                Rect bounds = new Rect();
                usertextData.get(t).paint.getTextBounds(usertextData.get(t).stringBuilder.toString(), 0, usertextData.get(t).stringBuilder.toString().length(), bounds);
                myYPos += bounds.height() + 20;
            }
            canvas.drawBitmap(textCover, myxPos, 0, null);
        } else if (isimage) {
            // The style's picture is scaled with resizeBitmap against the canvas width and 100 px,
            // and then tinted in a bitmap of its own size when a mask colour is set.
            Bitmap maskBitmap = ExtraClass.resizeBitmap(BitmapFactory.decodeResource(getResources(), textImageData.get(0).imagePath), canvas.getWidth(), 100);
            colorBitmap = Bitmap.createBitmap(maskBitmap.getWidth(), maskBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            new Canvas(colorBitmap).drawColor(currentMaskColor);
            Bitmap tintedPicture = Bitmap.createBitmap(maskBitmap.getWidth(), maskBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas tintedCanvas = new Canvas(tintedPicture);
            float myxPos;
            // A "top" picture is aligned like the first line and drawn at y 0, and the text then
            // starts 50 px below the picture; any other position leaves x at 0 for now.
            if ("top".equals(textImageData.get(0).imagePosition.toLowerCase())) {
                if (usertextData.get(0).align == Paint.Align.CENTER) {
                    myxPos = (canvas.getWidth() - maskBitmap.getWidth()) / 2;
                } else if (usertextData.get(0).align == Paint.Align.RIGHT) {
                    myxPos = canvas.getWidth() - maskBitmap.getWidth();
                } else {
                    myxPos = 0;
                }
                if (currentMaskColor != Color.TRANSPARENT) {
                    tintedCanvas.drawBitmap(maskBitmap, 0, 0, null);
                    tintedCanvas.drawBitmap(colorBitmap, 0, 0, maskPaint);
                    canvas.drawBitmap(tintedPicture, myxPos, 0, new Paint());
                } else {
                    canvas.drawBitmap(maskBitmap, myxPos, 0, null);
                }
                myYPos = maskBitmap.getHeight() + 50;
            } else {
                myxPos = 0;
            }

            for (int i1 = 0; i1 < usertextData.size(); i1++) {
                if (usertextData.get(i1).align == Paint.Align.CENTER
                        && "center".equals(textImageData.get(0).imagePosition.toLowerCase())
                        && usertextData.size() / 2 == i1) {
                    myxPos = (canvas.getWidth() - maskBitmap.getWidth()) / 2;
                    if (currentMaskColor != Color.TRANSPARENT) {
                        tintedCanvas.drawBitmap(maskBitmap, 0, 0, null);
                        tintedCanvas.drawBitmap(colorBitmap, 0, 0, maskPaint);
                        canvas.drawBitmap(tintedPicture, myxPos, myYPos, new Paint());
                    } else {
                        canvas.drawBitmap(maskBitmap, myxPos, myYPos, null);
                    }
                    myYPos += maskBitmap.getHeight() + 50;
                    rectHeight += myYPos;
                }
                if (currentMaskColor != Color.TRANSPARENT) {
                    usertextData.get(i1).paint.setColor(currentMaskColor);
                }
                // In the picture branch every line is drawn at x 0; the alignment is used only to
                // place the pictures.
                canvas.drawText(usertextData.get(i1).stringBuilder.toString(), 0, myYPos, usertextData.get(i1).paint);
                Rect bounds = new Rect();
                usertextData.get(i1).paint.getTextBounds(usertextData.get(i1).stringBuilder.toString(), 0, usertextData.get(i1).stringBuilder.toString().length(), bounds);
                myYPos += bounds.height() + 20;
                rectHeight += myYPos;
            }
            // A second picture, when the style has two, or a lone "bottom" one is drawn after the
            // last line.
            if (textImageData.size() == 2 || "bottom".equals(textImageData.get(0).imagePosition.toLowerCase())) {
                Bitmap secondPicture = ExtraClass.resizeBitmap(BitmapFactory.decodeResource(getResources(), textImageData.get(textImageData.size() - 1).imagePath), canvas.getWidth(), 100);
                colorBitmap = Bitmap.createBitmap(secondPicture.getWidth(), secondPicture.getHeight(), Bitmap.Config.ARGB_8888);
                new Canvas(colorBitmap).drawColor(currentMaskColor);
                if (usertextData.get(0).align == Paint.Align.CENTER) {
                    myxPos = (canvas.getWidth() - secondPicture.getWidth()) / 2;
                } else if (usertextData.get(0).align == Paint.Align.RIGHT) {
                    myxPos = canvas.getWidth() - secondPicture.getWidth();
                }
                if (currentMaskColor != Color.TRANSPARENT) {
                    // The second picture is tinted in a bitmap of its own size.
                    tintedPicture = Bitmap.createBitmap(secondPicture.getWidth(), secondPicture.getHeight(), Bitmap.Config.ARGB_8888);
                    tintedCanvas = new Canvas(tintedPicture);
                    tintedCanvas.drawBitmap(secondPicture, 0, 0, null);
                    tintedCanvas.drawBitmap(colorBitmap, 0, 0, maskPaint);
                    canvas.drawBitmap(tintedPicture, myxPos, myYPos, new Paint());
                } else {
                    canvas.drawBitmap(secondPicture, myxPos, myYPos, null);
                }
            }
        } else {
            // Plain styles place each line by its stored width. For example, a centred 860 px line
            // on a 1080 px canvas starts at x = 110. Only CENTER and RIGHT assign x; any other
            // alignment keeps the previous value.
            float x = 0;
            for (int j = 0; j < usertextData.size(); j++) {
                if (usertextData.get(j).align == Paint.Align.CENTER) {
                    x = (canvas.getWidth() - usertextData.get(j).width) / 2.0f;
                } else if (usertextData.get(j).align == Paint.Align.RIGHT) {
                    x = canvas.getWidth() - usertextData.get(j).width;
                }
                if (currentMaskColor != Color.TRANSPARENT) {
                    usertextData.get(j).paint.setColor(currentMaskColor);
                }
                canvas.drawText(usertextData.get(j).stringBuilder.toString(), x, myYPos, usertextData.get(j).paint);
                Rect bounds = new Rect();
                usertextData.get(j).paint.getTextBounds(usertextData.get(j).stringBuilder.toString(), 0, usertextData.get(j).stringBuilder.toString().length(), bounds);
                myYPos += bounds.height() + 20;
                rectHeight += myYPos;
            }
        }
        // The layer opened above reaches the bitmap only when it is restored.
        canvas.restore();
        return myBitmap;
    }

    /**
     * Returns the tint that drawTextToBitmap applies; it is transparent until setmaskColor is
     * called.
     */
    public int getMaskColor() {
        return maskColor;
    }

    /**
     * Stores the tint and, when the text has more than one character, also builds the static
     * paint1 as a MULTIPLY paint in that colour.
     */
    public void setmaskColor(int maskColor) {
        this.maskColor = maskColor;
        if (mText.length() > 1) {
            paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint1.setColor(maskColor);
            paint1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        }
    }

    private Activity activity;
    private int parentWidth;
    private int parentHeight;
    /**
     * Opacity of the layer that drawTextToBitmap opens, from 0 to 255; at 255 the text layer is
     * fully opaque.
     */
    private int alpha = 255;
    private int maskColor = Color.TRANSPARENT;

    private float mScaleFactor = 1.0F;
    private Canvas mCanvas = null;
    private Matrix savedMatrix = new Matrix();

    private PointF start = new PointF();
    private PointF mid = new PointF();

    private int mode = NONE;
    String color_Type;
    float[] lastEvent = null;
    float d = 0f;
    float newRot = 0f;
    float oldDist = 1f;
    private android.view.ScaleGestureDetector mScaleDetector;
}
