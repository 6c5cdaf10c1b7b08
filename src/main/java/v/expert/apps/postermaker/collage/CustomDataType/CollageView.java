/*
 * Builds a width by height editor from static GalleryActivity1 state, which must be set before
 * construction. scale converts layout units to pixels, and the height follows the canvas aspect
 * ratio. onDraw fills the border colour, applies the outer zoom about the view's centre, draws the
 * cells and, when selected, a dashed outline of the chosen cell. A tap is mapped back through the
 * inverse of the outer zoom and tested against the same cell_path outlines. The static draw_cells
 * and cell_path are also used by CollageViewPreview, so both views render identically.
 */
package v.expert.apps.postermaker.collage.CustomDataType;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import v.expert.apps.postermaker.Helper;
import v.expert.apps.postermaker.collage.ShapeCollagePackage.ImageGallery.GalleryActivity1;

/**
 * The collage being edited: the photos of GalleryActivity1.images_bitmap_altered drawn into the
 * cells of GalleryActivity1.collageInfos_draw, width pixels wide, on Helper.selected_border_color.
 * The outer zoom shrinks the whole layout, the inner zoom each cell about its centre, and the stroke
 * outlines the cells in the border colour. A tap selects the topmost cell under it.
 */
public class CollageView extends View {
    /**
     * Static, so it is shared by every instance and outlives this view. onDraw bounds-checks it
     * against the cell count before use.
     */
    public static int selected_image_index_for_effect = 0;

    CollageInfo collageInfo;
    /**
     * Decoded once at construction. A path that fails to decode adds null, which draw_cells paints
     * grey.
     */
    ArrayList<Bitmap> images = new ArrayList<>();
    /**
     * stroke_width starts at 0, which draws no outline.
     */
    int width, height, stroke_width;
    /**
     * A zoom of 1 means no shrink. Values below 1 shrink the layout or each cell and uncover the
     * border colour.
     */
    float scale, outer_zoom = 1, inner_zoom = 1;

    public CollageView(Activity activity, Context context, int width) {
        super(context);
        collageInfo = GalleryActivity1.collageInfos_draw;
        this.width = width;
        // For example, width 1080 on a 600x800 canvas gives scale 1.8 and height 1440.
        scale = (float) (width / collageInfo.getCanvas_width());
        height = (int) (collageInfo.getCanvas_height() * scale);
        for (String path : GalleryActivity1.images_bitmap_altered) {
            images.add(BitmapFactory.decodeFile(path));
        }
    }

    public void change_layout_zooming_matrix(float scale) {
        outer_zoom = scale;
        invalidate();
    }

    public void change_layout_zooming_matrix_1(float scale) {
        inner_zoom = scale;
        invalidate();
    }

    public void change_stroke_width(int width) {
        stroke_width = width;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's specs; the size is fixed at construction.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Filling first lets the gaps between shrunken cells and the margin around a zoomed-out
        // layout show the border colour.
        canvas.drawColor(Helper.selected_border_color);
        canvas.scale(outer_zoom, outer_zoom, width / 2f, height / 2f);
        draw_cells(canvas, collageInfo, images, scale, inner_zoom, stroke_width);
        ShapeInfo[] cells = collageInfo.getShapeInfos();
        // The selection is shown while editing; the save clears it first.
        if (isSelected() && selected_image_index_for_effect < cells.length) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4);
            paint.setColor(Color.WHITE);
            paint.setPathEffect(new DashPathEffect(new float[]{12, 8}, 0));
            // Uses the same cell_path as the drawing so the dashes follow the cell exactly,
            // including its inner zoom.
            canvas.drawPath(cell_path(cells[selected_image_index_for_effect], scale, inner_zoom), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Inverse of the scale about the centre in onDraw. With width 1000, outer_zoom 0.5 and
            // a tap at x 300: (300 - 500) / 0.5 + 500 = 100.
            int x = (int) ((event.getX() - width / 2f) / outer_zoom + width / 2f);
            int y = (int) ((event.getY() - height / 2f) / outer_zoom + height / 2f);
            ShapeInfo[] cells = collageInfo.getShapeInfos();
            // Walks from last to first because later cells are drawn on top, so an overlap picks
            // the visible one. A tap outside every cell leaves the selection unchanged.
            for (int i = cells.length - 1; i >= 0; i--) {
                Region region = new Region();
                // Region.setPath needs a clip region; the view bounds are used, so any part of a
                // cell outside them cannot be hit.
                region.setPath(cell_path(cells[i], scale, inner_zoom), new Region(0, 0, width, height));
                if (region.contains(x, y)) {
                    selected_image_index_for_effect = i;
                    setSelected(true);
                    invalidate();
                    break;
                }
            }
            performClick();
        }
        // Returning true for every action, ACTION_DOWN included, is what makes the ACTION_UP
        // arrive at all.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Draws every cell of collageInfo at scale (view pixels per canvas unit), each with photo
     * i % images.size() centre-cropped into it; a cell without a photo is grey.
     */
    static void draw_cells(Canvas canvas, CollageInfo collageInfo, ArrayList<Bitmap> images, float scale, float inner_zoom, int stroke_width) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setStrokeWidth(stroke_width);
        stroke.setColor(Helper.selected_border_color);
        ShapeInfo[] cells = collageInfo.getShapeInfos();
        for (int i = 0; i < cells.length; i++) {
            Path path = cell_path(cells[i], scale, inner_zoom);
            // Photos repeat when there are fewer than cells: 3 cells with 2 photos use photos 0,
            // 1, 0. A null entry or an empty list gives grey.
            Bitmap bitmap = images.isEmpty() ? null : images.get(i % images.size());
            if (bitmap == null) {
                paint.setColor(Color.LTGRAY);
                canvas.drawPath(path, paint);
            } else {
                RectF bounds = new RectF();
                path.computeBounds(bounds, true);
                // Centre-crop: the larger ratio makes the photo cover the whole cell. Bounds
                // 300x200 with a 600x600 photo give s = max(0.5, 0.33) = 0.5, a 300x300 image
                // centred, and the 100px extra height clipped.
                float s = Math.max(bounds.width() / bitmap.getWidth(), bounds.height() / bitmap.getHeight());
                Matrix matrix = new Matrix();
                matrix.setScale(s, s);
                matrix.postTranslate(bounds.centerX() - bitmap.getWidth() * s / 2, bounds.centerY() - bitmap.getHeight() * s / 2);
                // save/restore keeps this cell's clip from limiting later cells.
                canvas.save();
                canvas.clipPath(path);
                canvas.drawBitmap(bitmap, matrix, paint);
                canvas.restore();
            }
            // The stroke is drawn after the photo and centred on the outline, so half of it covers
            // the photo's edge.
            if (stroke_width > 0) {
                canvas.drawPath(path, stroke);
            }
        }
    }

    /**
     * The outline of a cell in view pixels: its rectangle, the ellipse in it, or the polygon of its
     * points ("x y;x y;...", relative to the cell's left/top), shrunk by zoom about its centre.
     */
    static Path cell_path(ShapeInfo cell, float scale, float zoom) {
        // The box is in layout units; scaling to pixels happens only at the end.
        RectF box = new RectF((float) cell.getLeft_(), (float) cell.getTop_(),
                (float) (cell.getLeft_() + cell.getIndividual_shape_width()), (float) (cell.getTop_() + cell.getIndividual_shape_height()));
        Path path = new Path();
        if (cell.isIs_shape_rect()) {
            path.addRect(box, Path.Direction.CW);
        } else if (cell.isIs_shape_ellipse()) {
            path.addOval(box, Path.Direction.CW);
        } else {
            // Points are "x y" pairs separated by ";". split drops trailing empty strings, so a
            // final ";" is harmless, and " +" allows several spaces. A missing y or a non-number
            // throws from this parse.
            String[] points = cell.getPoints().trim().split(";");
            for (int p = 0; p < points.length; p++) {
                String[] xy = points[p].trim().split(" +");
                float x = box.left + Float.parseFloat(xy[0]), y = box.top + Float.parseFloat(xy[1]);
                if (p == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
        }
        Matrix matrix = new Matrix();
        // Zoom is applied about the box centre in layout units and the result is then scaled from
        // the origin into pixels. A box 0..100 with zoom 0.9 becomes 5..95, and scale 2 turns that
        // into 10..190.
        matrix.setScale(zoom, zoom, box.centerX(), box.centerY());
        matrix.postScale(scale, scale);
        path.transform(matrix);
        return path;
    }
}
