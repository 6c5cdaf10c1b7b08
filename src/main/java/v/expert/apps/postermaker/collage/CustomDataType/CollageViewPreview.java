/*
 * Fits the whole layout into a size by size square while keeping its aspect ratio, centring it
 * with empty margins on the short side. It clips to the layout area, fills that with the border
 * colour and calls CollageView.draw_cells with a fixed 0.97 inner zoom and a 2px stroke, so thin
 * gaps show between cells. The photos are passed in, unlike CollageView, which reads them from
 * GalleryActivity1.
 */
package v.expert.apps.postermaker.collage.CustomDataType;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.util.ArrayList;

import v.expert.apps.postermaker.Helper;

/**
 * A size by size preview of one layout filled with the picked photos, drawn as CollageView draws.
 */
public class CollageViewPreview extends View {

    CollageInfo collageInfo;
    ArrayList<Bitmap> images;
    int size;

    public CollageViewPreview(Activity activity, Context context, CollageInfo collageInfo, int size, ArrayList<Bitmap> images) {
        super(context);
        this.collageInfo = collageInfo;
        this.size = size;
        this.images = images;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The larger canvas side decides the scale. A 600x800 canvas in 300px gives 0.375, which
        // draws the layout 225x300 and shifts it 37.5px to the right.
        float scale = (float) (size / Math.max(collageInfo.getCanvas_width(), collageInfo.getCanvas_height()));
        canvas.translate((float) (size - collageInfo.getCanvas_width() * scale) / 2, (float) (size - collageInfo.getCanvas_height() * scale) / 2);
        // The clip limits the border-colour fill to the layout itself, so the letterbox margins
        // are not painted.
        canvas.clipRect(0, 0, (float) (collageInfo.getCanvas_width() * scale), (float) (collageInfo.getCanvas_height() * scale));
        canvas.drawColor(Helper.selected_border_color);
        CollageView.draw_cells(canvas, collageInfo, images, scale, 0.97f, 2);
    }
}
