/*
 * Lays a text string out as lines using font entries from the chosen template variant, then draws
 * it, optionally inside a filled mask bitmap or around template images, moving and scaling with
 * touch input. initView splits the text into words, measures each with its line's font entry and
 * breaks a line once the running width reaches the screen width minus 100, filling usertextData
 * with TextData entries and maskWidth and maskHeight. onDraw reads those results under the shared
 * matrix and tints each line with the mask color when that color is not transparent. onTouchEvent
 * edits the matrix for drags and two-finger zooms and opens the quote chooser on a quick double
 * tap. The layout list, matrix, text, variant index and frame state are static, so every instance
 * shares them and each full construction replaces the layout for all.
 */
package v.expert.apps.postermaker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

@SuppressLint("ViewConstructor")
public class CustomTextView extends View {
    /**
     * Index of the variant used within the current template's collection; it grows on repeated
     * picks of the same template and wraps back to 0.
     */
    public static int itemindex;
    /**
     * Template type of the last pick; -1 matches no template, so the first pick starts at variant
     * 0.
     */
    public static int clickindex = -1;
    public static int count = 1;
    /**
     * Set by onDraw each frame: rectwidth to the screen width and rectHeight to the bottom of the
     * drawn content, the size of the outline frame.
     */
    public static float rectwidth;
    public static float rectHeight;
    public static String mText = "";
    static Bitmap mBitmap;
    static Paint paint1;
    public static int canvasWidth;
    public static int canvasHeight;
    /**
     * Shared by all instances and created on first draw; drags and zooms edit it in place.
     */
    public static Matrix matrix;
    /**
     * True only while a finger is down; onDraw then draws the outline frame in white instead of
     * transparent.
     */
    public static Boolean toolCheck = false;
    private static Canvas mCanvas;
    /**
     * One TextData per laid-out line, in top-to-bottom order; initView replaces it and onDraw
     * walks it.
     */
    static ArrayList<TextData> usertextData = new ArrayList<>();
    static int templeteType;
    private int parentWidth, parentHeight;
    StringBuilder stringBuilder;
    int size = 50;

    ArrayList<TextTemplets> textTemplets = new ArrayList<>();
    ArrayList<FontDetail_forPaint> fontDetail = new ArrayList<>();
    ArrayList<TextData> collection2 = new ArrayList<>();
    int clickCount = 0;

    Bitmap bitmap;
    Bitmap colorBitmap;
    Paint paint, text_paint, mPaintshader;
    Rect rect;
    BitmapShader bitmapShader;
    float oldRot = 0f;
    float newRot = 0f;
    private Context context;
    private Activity activity;

    Typeface createFromAsset1;
    ArrayList<String> strings = new ArrayList<>();

    ArrayList<Integer> sizeList = new ArrayList<>();

    ArrayList<Typeface> typefaces = new ArrayList<>();

    ArrayList<Rect> rectList = new ArrayList<>();

    /**
     * maskWidth is the widest closed line's width; maskHeight is the sum of line heights plus 20
     * px per line. Both size the mask bitmap.
     */
    float maskWidth = 0, maskHeight = 0;
    /**
     * Copied from the chosen variant; isMask takes precedence in onDraw when both are set.
     */
    boolean isimage = false, isMask = false;

    ArrayList<FontDetail_forPaint> fontPaintData = new ArrayList<>();
    ArrayList<TextImageData> textImageData = new ArrayList<>();
    public int previousValue;
    public int currentValue;
    /**
     * Layer alpha on the 0-255 scale, passed to saveLayerAlpha; 255 leaves the text fully opaque.
     */
    private int alpha = 255;
    /**
     * Transparent means no tint: onDraw then uses each line's own paint color and untinted images.
     */
    private int maskColor = Color.TRANSPARENT;
    // for zoom
    static final int MAX_DURATION = 500;
    private android.view.ScaleGestureDetector mScaleDetector;

    long startTime, duration;
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private float mScaleFactor = 1.f;
    float oldDist = 1f;
    private Matrix savedMatrix = new Matrix();
    private PointF start = new PointF();
    private PointF mid = new PointF();
    private int mode = NONE;

    /**
     * Holds the two pointers' x values then y values from the second finger's down event; null
     * outside a two-finger gesture.
     */
    float[] lastEvent = null;

    /**
     * Stores the text and sizes in the shared static fields, then lays the text out; the width
     * passed here is overwritten by the screen width inside initView.
     */
    public CustomTextView(Context context, Activity activity, String text,

                          int width, int height, int templeteType) {
        super(context);
        this.context = context;
        this.activity = activity;
        mText = text;
        canvasWidth = width;
        canvasHeight = height;
        this.templeteType = templeteType;
        parentWidth = width;
        parentHeight = height;
        initView();

    }

    /**
     * Builds no layout: isMask and isimage stay false, so onDraw would take the plain-text path
     * over whatever the static usertextData currently holds.
     */
    public CustomTextView(Context context) {
        super(context);
        this.context = context;
    }

    private void initView() {
        // Lines break against this width; the limit is this value minus 100.
        canvasWidth = (int) MainActivity.screenWidth;
        ArrayList<Collection2> collection2;

        stringBuilder = new StringBuilder();
        // Number of font entries to cycle through, one per line, before starting again at the
        // first.
        int no_ofFont = Helper.getNo_ofFont(context, templeteType);

        // Reset to transparent for each new layout, so a mask paint from a previous text does not
        // carry over.
        paint1 = new Paint();
        paint1.setColor(Color.TRANSPARENT);

        // Cleared before the loop so lines from an earlier text are not drawn again.
        usertextData = new ArrayList<>();

        collection2 = Helper.getCollection2(context, templeteType);

        // repeated picks of the same template cycle through its variants
        if (clickindex == templeteType) {
            itemindex++;
        } else {
            itemindex = 0;
            clickindex = templeteType;
        }

        // Wraps past the last variant: with 3 variants, a fourth pick of the same template gives
        // itemindex 3, which resets to 0.
        if (collection2.size() <= itemindex) {
            itemindex = 0;
        }

        isimage = collection2.get(itemindex).isImage;
        isMask = collection2.get(itemindex).isMask;

        if (isMask || isimage) {
            // Image entries are only loaded for mask or image variants; onDraw reads entry 0 in
            // both branches, so those variants need at least one entry.
            textImageData = Helper.getTextImageData(context, collection2.get(itemindex).sno);
        } else {
            textImageData = new ArrayList<>();
        }

        //Measure string width..

        fontPaintData = Helper.getFontPaintData(context, collection2.get(itemindex).sno);

        // Split on single spaces; two spaces in a row give an empty word, which still adds a
        // space's width plus the 20 px gap.
        String words[] = mText.split(" ");
        int fontIndex = 0;  //count for array
        float textHeight = 0;
        float textwidth = 0;
        // Any exception in the loop, such as an empty fontPaintData list, ends the layout with the
        // lines added so far.
        try {
            for (int i = 0; i < words.length; i++) {
                Rect rect = new Rect();

                paint = new Paint();
                // The font entry is chosen per line, not per word; fontIndex only advances when a
                // line is closed.
                paint.setColor(fontPaintData.get(fontIndex).color);
                paint.setStyle(Paint.Style.FILL);
                paint.setTextSize(fontPaintData.get(fontIndex).fontSize);
                paint.setStrokeWidth(fontPaintData.get(fontIndex).strokeWidth);
                paint.setTypeface(Helper.getFontName(context, fontPaintData.get(fontIndex).typefaceNo));
                paint.setUnderlineText(fontPaintData.get(fontIndex).underline);
                paint.setShader(fontPaintData.get(fontIndex).bitmapShader);
                paint.setXfermode(fontPaintData.get(fontIndex).xfermode);
                // Measuring the word with its trailing space keeps the widths in step with the
                // text appended to the line.
                paint.getTextBounds(
                        words[i] + " ", 0, (words[i].length() + 1), rect);
                // Keeps the tallest word on the current line as that line's height.
                if (textHeight <= rect.height()) {
                    textHeight = rect.height();
                }
                // Each word adds its measured width plus a 20 px gap to the running line width.
                textwidth = textwidth + (rect.width() + 20);
                if (textwidth >= (canvasWidth - 100)) {

                    // This is the closed line's width: the running total minus the overflowing
                    // word's width, keeping that word's 20 px gap. With words of 400, 500 and 100
                    // px, the total goes 420, 940, 1060, and lineWidth is 960.
                    float lineWidth = textwidth - rect.width();
                    if (lineWidth > maskWidth) {
                        maskWidth = lineWidth;
                    }


                    // The closed line's height plus a 20 px gap; onDraw spaces its lines by
                    // measured height plus the same 20 px.
                    maskHeight = maskHeight + (textHeight + 20);
                    // The stored paint is the one built for the overflowing word; the alignment
                    // is the closed line's own font entry's.
                    usertextData.add(new TextData(stringBuilder, paint, lineWidth, fontPaintData.get(fontIndex).align));
                    // Only closing a line moves to the next font entry, so every word on one line
                    // shares the same entry.
                    fontIndex = fontIndex + 1;

                    // The next line takes the next font entry, cycling back to the first after
                    // no_ofFont entries.
                    if (!(fontIndex < no_ofFont)) {
                        fontIndex = 0;
                    }
                    textwidth = 0;
                    textHeight = 0;
                    stringBuilder = new StringBuilder();
                    // The word that overflowed starts the next line; as the last word it makes
                    // that line by itself.
                    stringBuilder.append(words[i] + " ");
                    if (i == words.length - 1) {
                        // The stored width is the single word's width plus its 20 px gap.
                        usertextData.add(new TextData(stringBuilder, paint, rect.width() + 20, fontPaintData.get(fontIndex).align));
                        maskHeight = maskHeight + (rect.height() + 20);
                    }
                } else {
                    stringBuilder.append(words[i] + " ");
                    // The final word also closes a line that has not reached the width limit.
                    if ((textwidth < (canvasWidth - 100)) && i == words.length - 1) { // to get last line text of colored mask
                        usertextData.add(new TextData(stringBuilder, paint, textwidth, fontPaintData.get(fontIndex).align));
                        maskHeight = maskHeight + (textHeight + 20);
                        stringBuilder = new StringBuilder();
                        textHeight = 0;
                    }
                }
            }
        }catch (Exception ignored){}

        // Fed every touch event at the end of onTouchEvent; its listener updates mScaleFactor.
        mScaleDetector = new android.view.ScaleGestureDetector(context, new ScaleListener());

    }

    /**
     * Draws the laid-out lines in one of three ways, mask, image or plain, starting each at a
     * baseline derived from maskHeight, then draws the outline frame. Each line's alignment picks
     * its x offset from the canvas width and its stored line width.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float mLeft = 0, mTop = 0;

        // The matrix is static, so it is created once, centred on the first view drawn. Later
        // views reuse the user's last position.
        if (matrix == null) {
            matrix = new Matrix();
            matrix.setTranslate(getWidth() / 2, getHeight() / 2);
        }

        // Everything drawn until the layer is restored goes into an offscreen layer composited
        // with this.alpha, which setAlpha changes.
        canvas.saveLayerAlpha(0f, 0f, MainActivity.screenWidth, MainActivity.screenHeight, alpha, 4);

        // Applied on top of the view's own position, so a software-drawn canvas (one that covers
        // the whole window) places the text in this view as well.
        canvas.concat(matrix);


        // The first baseline is the average line height: maskHeight 210 over 3 lines puts it at 70
        // px.
        mTop = maskHeight / usertextData.size();
        int color = getMaskColor();
        Paint tintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tintPaint.setColor(color);
        // Multiplying a flat color over an image darkens it toward that color while its
        // transparent pixels stay transparent.
        tintPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));

        if (isMask) {
            // Sized from the layout, 50 px wider and 20 px taller than the text block, and filled
            // with the first image entry's color before the text is drawn into it.
            Bitmap bitmap = Bitmap.createBitmap((int) maskWidth+50, (int) maskHeight+20, Bitmap.Config.ARGB_8888);
            Canvas maskCanvas = new Canvas(bitmap);
            maskCanvas.drawColor(textImageData.get(0).color);

            mLeft = 0;

            for (int i = 0; i < usertextData.size(); i++) {
                if (usertextData.get(i).align == Paint.Align.CENTER) {
                    // The offset is measured against the screen canvas width, not the mask
                    // bitmap's width.
                    mLeft = (canvas.getWidth() - usertextData.get(i).width) / 2;
                } else if (usertextData.get(i).align == Paint.Align.RIGHT) {
                    mLeft = canvas.getWidth() - usertextData.get(i).width;
                }


                maskCanvas.drawText(usertextData.get(i).stringBuilder.toString(), mLeft, mTop, usertextData.get(i).paint);

                // line height
                Rect rect = new Rect();

                usertextData.get(i).paint.getTextBounds(
                        usertextData.get(i).stringBuilder.toString(), 0, (usertextData.get(i).stringBuilder.toString().length()), rect);
                mTop = mTop + rect.height() + 20;


            }
            // The whole mask is placed at the last line's x offset and at the top of the matrix
            // space.
            canvas.drawBitmap(bitmap, mLeft, 0, null);

        }
        else if (isimage) {

            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), textImageData.get(0).imagePath);
            Rect rect = new Rect();

            usertextData.get(0).paint.getTextBounds(usertextData.get(0).stringBuilder.toString(), 0, (usertextData.get(0).stringBuilder.toString().length()), rect);

            // The image is resized against the first line's measured text width.
            Bitmap picture = ExtraClass.resizeBitmap(bitmap, rect.width(), 100);

            colorBitmap = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas colorCanvas = new Canvas(colorBitmap);
            colorCanvas.drawColor(color);


            Bitmap tintedPicture = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas tintedCanvas = new Canvas(tintedPicture);


            // A "top" image goes above the text, which then starts 50 px below the image's bottom.
            if (textImageData.get(0).imagePosition.toLowerCase().equals("top")) {

                if (usertextData.get(0).align == Paint.Align.CENTER) {
                    mLeft = (canvas.getWidth() - picture.getWidth()) / 2;
                } else if (usertextData.get(0).align == Paint.Align.RIGHT) {
                    mLeft = canvas.getWidth() - picture.getWidth();
                }


                // With a mask color, the image and a color layer multiplied over it are composed
                // in tintedPicture first. Otherwise the plain image is drawn.
                if (color != Color.TRANSPARENT) {
                    tintedCanvas.drawBitmap(picture, 0, 0, null);
                    tintedCanvas.drawBitmap(colorBitmap, 0, 0, tintPaint);
                    canvas.drawBitmap(tintedPicture, mLeft, 0, new Paint());
                } else {
                    canvas.drawBitmap(picture, mLeft, 0, null);
                }

                mTop = 50 + picture.getHeight();

            } else {
                mLeft = 0;
            }
            for (int i = 0; i < usertextData.size(); i++) {

                if ((usertextData.get(i).align == Paint.Align.CENTER && textImageData.get(0).imagePosition.toLowerCase().equals("center"))) {
                    // The centered image goes just before the middle line: with 5 lines that is
                    // index 2, with 4 lines also index 2.
                    if (usertextData.size() / 2 == i) {
                        mLeft = (canvas.getWidth() - picture.getWidth()) / 2;

                        if (color != Color.TRANSPARENT) {
                            tintedCanvas.drawBitmap(picture, 0, 0, null);
                            tintedCanvas.drawBitmap(colorBitmap, 0, 0, tintPaint);
                            canvas.drawBitmap(tintedPicture, mLeft, mTop, new Paint());
                        } else {
                            canvas.drawBitmap(picture, mLeft, mTop, null);
                        }

                        // Following lines move below the image with a 50 px gap.
                        mTop = mTop + picture.getHeight() + 50;
                    }
                }

                Paint linePaint = usertextData.get(i).paint;
                if (color != Color.TRANSPARENT) {
                    // A copy takes the mask color, so the stored paint keeps the text's own color
                    // for when the mask color goes back to transparent.
                    linePaint = new Paint(linePaint);
                    linePaint.setColor(color);
                }
                // In image variants every line is drawn at x 0, whatever its alignment.
                canvas.drawText(usertextData.get(i).stringBuilder.toString(), 0, mTop, linePaint);


                Rect bounds = new Rect();

                // The stored paint is measured, so the spacing does not depend on the tint copy.
                usertextData.get(i).paint.getTextBounds(
                        usertextData.get(i).stringBuilder.toString(), 0, (usertextData.get(i).stringBuilder.toString().length()), bounds);
                mTop = mTop + bounds.height() + 20;
            }

            // A second image entry, or a lone "bottom" one, is drawn below the last text line.
            if (textImageData.size() == 2 || textImageData.get(0).imagePosition.toLowerCase().equals("bottom")) {

                // The last image entry is used, resized against the canvas width.
                Bitmap secondPicture = ExtraClass.resizeBitmap(BitmapFactory.decodeResource(context.getResources(), textImageData.get(textImageData.size() - 1).imagePath), canvas.getWidth(), 100);


                colorBitmap = Bitmap.createBitmap(secondPicture.getWidth(), secondPicture.getHeight(), Bitmap.Config.ARGB_8888);
                colorCanvas = new Canvas(colorBitmap);
                colorCanvas.drawColor(color);

                // Its x offset follows the first line's alignment.
                if (usertextData.get(0).align == Paint.Align.CENTER) {
                    mLeft = (canvas.getWidth() - secondPicture.getWidth()) / 2;
                } else if (usertextData.get(0).align == Paint.Align.RIGHT) {
                    mLeft = canvas.getWidth() - secondPicture.getWidth();
                }
                if (color != Color.TRANSPARENT) {
                    // The second picture is tinted in a bitmap of its own size.
                    tintedPicture = Bitmap.createBitmap(secondPicture.getWidth(), secondPicture.getHeight(), Bitmap.Config.ARGB_8888);
                    tintedCanvas = new Canvas(tintedPicture);
                    tintedCanvas.drawBitmap(secondPicture, 0, 0, null);
                    tintedCanvas.drawBitmap(colorBitmap, 0, 0, tintPaint);
                    canvas.drawBitmap(tintedPicture, mLeft, mTop, new Paint());
                } else {
                    canvas.drawBitmap(secondPicture, mLeft, mTop, null);
                }
            }
            // Reset so the frame width below is not widened by an image offset.
            mLeft = 0;


        } else {

            mLeft = 0;
            for (int i = 0; i < usertextData.size(); i++) {
                if (usertextData.get(i).align == Paint.Align.CENTER) {
                    mLeft = (canvas.getWidth() - usertextData.get(i).width) / 2;
                } else if (usertextData.get(i).align == Paint.Align.RIGHT) {
                    mLeft = canvas.getWidth() - usertextData.get(i).width;

                } else if (usertextData.get(i).align == Paint.Align.LEFT) {
                    // Reset explicitly so a LEFT line does not inherit the previous line's offset.
                    mLeft = 0;

                }
                Paint linePaint = usertextData.get(i).paint;
                if (color != Color.TRANSPARENT) {
                    linePaint = new Paint(linePaint);
                    linePaint.setColor(color);
                }
                canvas.drawText(usertextData.get(i).stringBuilder.toString(), mLeft, mTop, linePaint);


                // line height
                Rect rect = new Rect();

                usertextData.get(i).paint.getTextBounds(
                        usertextData.get(i).stringBuilder.toString(), 0, (usertextData.get(i).stringBuilder.toString().length()), rect);
                mTop = mTop + rect.height() + 20;

            }
        }
        // Keeps the most recent draw target in the shared static field.
        mCanvas = canvas;

        Paint rectpaint = new Paint();
        rectpaint.setStrokeWidth(5f);
        rectpaint.setStyle(Paint.Style.STROKE);

        rectwidth = MainActivity.screenWidth;
        rectHeight = mTop;
        if (isimage) {
            // Image variants extend the frame by 100 px to take in an image drawn below the text.
            rectHeight = mTop + 100;
        }

        if (toolCheck) {
            rectpaint.setColor(Color.WHITE);
            // The frame starts at the matrix origin, so it moves and scales with the text.
            canvas.drawRect(0, 0, MainActivity.screenWidth + mLeft, rectHeight, rectpaint);
        } else {
            rectpaint.setColor(Color.TRANSPARENT);
            canvas.drawRect(0, 0, MainActivity.screenWidth + mLeft, rectHeight, rectpaint);
        }
        // Requesting another draw from inside onDraw keeps the view redrawing on every frame.
        this.invalidate();
    }

    @Override
    public void postInvalidate() {
        super.postInvalidate();
    }


    /**
     * Tracks one finger as a drag and two as a zoom, both applied to the shared matrix relative to
     * the snapshot taken when the gesture began, and counts taps toward a double tap. Always
     * returns true so the view receives the whole gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getAction();

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Each move rebuilds the matrix from this snapshot, so offsets never pile up
                // between move events.
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());

                mode = DRAG;
                lastEvent = null;

                startTime = System.currentTimeMillis();

                // Counts taps until the second one, when ACTION_UP checks the timing and resets
                // the count.
                clickCount++;

                toolCheck = true;

                TypoPhotoActivity.changeVisibility(true);
                TypoPhotoActivity.removeImageViewControll();

                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);

                // Zoom is only entered when the two fingers are more than 10 px apart, which keeps
                // the scale ratio from starting on a near-zero distance.
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    midPoint(mid, event);
                    mode = ZOOM;
                }

                lastEvent = new float[4];
                lastEvent[0] = event.getX(0);
                lastEvent[1] = event.getX(1);
                lastEvent[2] = event.getY(0);
                lastEvent[3] = event.getY(1);
                // Angle of the finger pair at the start, compared against later angles during the
                // move.
                oldRot = rotation(event);


                break;
            case MotionEvent.ACTION_UP:
                // Only press lengths from down to up are summed, not the gap between taps: presses
                // of 120 ms and 150 ms give 270 ms, which opens the chooser, while 300 ms and 350
                // ms give 650 ms and only reset the count.
                long time = System.currentTimeMillis() - startTime;
                duration = duration + time;
                // double tap opens the quote chooser
                if (clickCount == 2) {
                    if (duration <= MAX_DURATION) {
                        openDialogBox();
                    }
                    clickCount = 0;
                    duration = 0;
                }
                toolCheck = false;

                TypoPhotoActivity.changeVisibility(false);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Dropping to NONE stops the remaining finger from dragging relative to the old
                // start point.
                mode = NONE;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // Translation is the finger's offset since the down event: down at (100, 200)
                    // and a move to (130, 180) shifts the saved matrix by 30 and -20.
                    matrix.set(savedMatrix);
                    matrix.postTranslate(event.getX() - start.x, event.getY()
                            - start.y);
                } else if (mode == ZOOM && event.getPointerCount() == 2) {

                    float newDist = spacing(event);

                    matrix.set(savedMatrix);
                    if (newDist > 10f) {
                        // Ratio of the current to the starting finger spacing, 300 px over 200 px
                        // gives 1.5, applied about the midpoint saved at the second finger's down.
                        float scale = (newDist / oldDist);
                        matrix.postScale(scale, scale, mid.x, mid.y);
                    }
                    if (lastEvent != null) {
                        newRot = rotation(event);
                        float rotationChange = newRot - oldRot;
                    }

                }

                break;
        }
        // Redraws after every event so position changes show at once.
        invalidate();

        mScaleDetector.onTouchEvent(event);

        return true;
    }

    private void openDialogBox() {

        // The request code 55505 tags the result when the chooser returns to the activity.
        Intent intent = new Intent(activity, ChooseQuotesActivity.class);
        activity.startActivityForResult(intent, 55505);
    }

    /**
     * Determine the rotation of the first two fingers
     */
    private float rotation(MotionEvent event) {
        // atan2 of the vector from the second pointer to the first, in degrees between -180 and
        // 180.
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    private float spacing(MotionEvent event) {
        // Straight-line distance between the first two pointers.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private void midPoint(PointF point, MotionEvent event) {
        // Average of the first two pointers' coordinates.
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the sizes from the specs regardless of their modes, so the view fills whatever its
        // parent offers.
        int desiredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int desiredHeight = MeasureSpec.getSize(heightMeasureSpec);

        Log.e("size ", desiredWidth + "/" + desiredHeight);

        // A new full-size ARGB bitmap is allocated on each measure pass and the shared mCanvas is
        // pointed at it.
        mBitmap = Bitmap.createBitmap(desiredWidth, desiredHeight, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);

        setMeasuredDimension(desiredWidth, desiredHeight);
    }

    @Override
    public boolean onSetAlpha(int alpha) {
        // Sets the alpha on the paint last built in initView; returning true tells the framework
        // the view handles alpha itself.
        paint.setAlpha(alpha);
        return true;
    }

    public void setPosition(int pos) {
        // The position argument is not used.
        initView1();
    }

    private void initView1() {


    }

    // Alpha set

    @Override
    public float getAlpha() {
        // Returns the layer alpha on the 0-255 scale as a float.
        return this.alpha;
    }

    public void setAlpha(int alpha) {
        // Redraws so onDraw passes the new value to saveLayerAlpha.
        this.alpha = alpha;
        invalidate();
    }

    // for mask

    public int getMaskColor() {
        return this.maskColor;
    }

    public void setmaskColor(int color) {
        // onDraw reads this on the next draw to tint text and images.
        this.maskColor = color;
        // The mask paint is rebuilt only when the text has more than one character.
        if (mText.length() > 1) {
            paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);// used for mask
            paint1.setColor(color);
            paint1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        }
    }

    // for zoom text
    private class ScaleListener extends android.view.ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(android.view.ScaleGestureDetector detector) {
            // Accumulates the gesture's scale and clamps it to 0.1-5.0: a factor of 4 scaled by
            // 1.5 gives 6, stored as 5.
            mScaleFactor *= detector.getScaleFactor();
            mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 5.0f));
            invalidate();
            return true;
        }
    }
}
