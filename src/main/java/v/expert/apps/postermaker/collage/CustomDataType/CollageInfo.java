/*
 * Holds a layout's canvas size and its cells, all in the layout's own units. CollageView turns
 * these into pixels by dividing its view width by the canvas width.
 */
package v.expert.apps.postermaker.collage.CustomDataType;

/**
 * A layout ready to draw: its canvas size and the cells of its photos.
 */
public class CollageInfo {

    int sno;
    String category;
    double canvas_width, canvas_height;
    /**
     * The getter returns this array itself, not a copy, so every caller shares and sees the same
     * cells.
     */
    ShapeInfo[] shapeInfos;

    public CollageInfo(int sno, String category, double canvas_width, double canvas_height, ShapeInfo[] shapeInfos) {
        this.sno = sno;
        this.category = category;
        this.canvas_width = canvas_width;
        this.canvas_height = canvas_height;
        this.shapeInfos = shapeInfos;
    }

    public double getCanvas_width() {
        return canvas_width;
    }

    public double getCanvas_height() {
        return canvas_height;
    }

    public ShapeInfo[] getShapeInfos() {
        return shapeInfos;
    }
}
