package v.expert.apps.postermaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * PIP: a picked photo fills the canvas, blurred where the chosen PIP layout asks, with a sharp copy
 * of it in each photo slot of the layout (clipped by the slot's mask). Done opens the typography
 * editor on the result.
 */
public class PIPActivity extends Activity {
    /** The side of the square canvas the slots' positions and sizes are given on. */
    public static final int CANVAS = 1000;
    ArrayList<SelectData> layouts = new ArrayList<>();
    Bitmap photo, pipBitmap;
    ImageView pipImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pip);
        pipImage = (ImageView) findViewById(R.id.pipImage);

        layouts.addAll(new DataBaseHandler(this).getAllCSV1Data());
        ArrayList<String> previews = new ArrayList<>();
        for (SelectData layout : layouts) {
            previews.add(layout.previewImage);
        }
        RecyclerView frameList = (RecyclerView) findViewById(R.id.frameList);
        frameList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        frameList.setAdapter(new FrameListAdapter(this, previews));
        frameList.addOnItemTouchListener(new RecyclerItemClickListener(this, frameList, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                new ComposeTask().execute(layouts.get(position).layoutId);
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));
        findViewById(R.id.pipDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExtraClass.tPhotoBitmap = pipBitmap;
                startActivity(new Intent(PIPActivity.this, TypoPhotoActivity.class));
            }
        });

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, MainActivity.SELECT_PICTURE_FROM_GALLERY1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MainActivity.SELECT_PICTURE_FROM_GALLERY1) {
            try {
                photo = resultCode == RESULT_OK && data != null ? ExtraClass.getBitmapFromUri(this, data.getData(), CANVAS, CANVAS) : null;
            } catch (IOException e) {
                photo = null;
            }
            if (photo == null) {
                finish();
                return;
            }
            pipBitmap = photo;
            pipImage.setImageBitmap(photo);
        }
    }

    /**
     * Reads the photo slots of one layout, fetching their masks into Helper.pipDir (a slot whose
     * mask can't be had keeps its rectangle), and composes the photo into them.
     */
    private class ComposeTask extends AsyncTask<Integer, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(Integer... layoutId) {
            List<Frame> frames = new ArrayList<>();
            for (SelectData slot : new DataBaseHandler(PIPActivity.this).getAllCSV2Data()) {
                if (slot.layoutId == layoutId[0]) {
                    Frame frame = new Frame(slot.sNo, slot.layoutId, slot.frameId, slot.x, slot.y, slot.width, slot.height, slot.isBlur, slot.maskImagePath);
                    try {
                        frame.setMaskImageSDCardPath(Helper.downloadImage(slot.maskImagePath, Helper.pipDir).getPath());
                    } catch (IOException e) {
                        // No mask: the slot keeps its rectangle.
                    }
                    frames.add(frame);
                }
            }
            return compose(photo, frames);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            pipBitmap = bitmap;
            pipImage.setImageBitmap(bitmap);
        }
    }

    /**
     * The photo fills the CANVAS x CANVAS square (blurred when a slot's isBlur is "true"); each slot
     * gets a sharp copy of the photo filling it, kept where its mask is opaque.
     */
    static Bitmap compose(Bitmap photo, List<Frame> frames) {
        Bitmap pip = Bitmap.createBitmap(CANVAS, CANVAS, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(pip);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        Rect whole = new Rect(0, 0, CANVAS, CANVAS);
        fill(canvas, photo, whole, paint);
        boolean blur = false;
        for (Frame frame : frames) {
            blur |= "true".equals(frame.isBlur);
        }
        if (blur) {
            // Blurred at an eighth of the size (each halving averages 2 x 2 pixels), then stretched back.
            Bitmap small = pip;
            for (int i = 0; i < 3; i++) {
                small = Bitmap.createScaledBitmap(small, small.getWidth() / 2, small.getHeight() / 2, true);
            }
            pip.eraseColor(Color.TRANSPARENT);
            canvas.drawBitmap(boxBlur(small, 3), null, whole, paint);
        }
        Paint maskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        for (Frame frame : frames) {
            Bitmap slot = Bitmap.createBitmap(frame.width, frame.height, Bitmap.Config.ARGB_8888);
            Canvas slotCanvas = new Canvas(slot);
            Rect rect = new Rect(0, 0, frame.width, frame.height);
            fill(slotCanvas, photo, rect, paint);
            Bitmap mask = frame.maskImageSDCardPath == null ? null : BitmapFactory.decodeFile(frame.maskImageSDCardPath);
            if (mask != null) {
                slotCanvas.drawBitmap(mask, null, rect, maskPaint);
            }
            canvas.drawBitmap(slot, frame.x, frame.y, paint);
        }
        return pip;
    }

    /**
     * Each pixel becomes the mean of the pixels up to radius away, along the rows, then the columns.
     */
    static Bitmap boxBlur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h], blurred = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 2; pass++) {
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int[] sum = new int[5];
                    for (int d = -radius; d <= radius; d++) {
                        int sx = pass == 0 ? x + d : x, sy = pass == 0 ? y : y + d;
                        if (sx >= 0 && sx < w && sy >= 0 && sy < h) {
                            int c = pixels[sy * w + sx];
                            sum[0] += c >>> 24;
                            sum[1] += c >> 16 & 0xff;
                            sum[2] += c >> 8 & 0xff;
                            sum[3] += c & 0xff;
                            sum[4]++;
                        }
                    }
                    blurred[y * w + x] = sum[0] / sum[4] << 24 | sum[1] / sum[4] << 16 | sum[2] / sum[4] << 8 | sum[3] / sum[4];
                }
            }
            int[] swap = pixels;
            pixels = blurred;
            blurred = swap;
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * Draws the centre of the photo that has the shape of dst so that it covers dst.
     */
    static void fill(Canvas canvas, Bitmap photo, Rect dst, Paint paint) {
        float scale = Math.max((float) dst.width() / photo.getWidth(), (float) dst.height() / photo.getHeight());
        int w = Math.round(dst.width() / scale), h = Math.round(dst.height() / scale);
        int left = (photo.getWidth() - w) / 2, top = (photo.getHeight() - h) / 2;
        canvas.drawBitmap(photo, new Rect(left, top, left + w, top + h), dst, paint);
    }
}
