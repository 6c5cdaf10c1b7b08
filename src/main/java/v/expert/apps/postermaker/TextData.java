package v.expert.apps.postermaker;

import android.graphics.Paint;

/**
 * One laid-out line of the typography text: its words, the paint it is drawn with, its measured
 * width and its alignment.
 */
public class TextData {
    public StringBuilder stringBuilder;
    public Paint paint;
    public float width;
    public Paint.Align align;

    public TextData(StringBuilder stringBuilder, Paint paint, float width, Paint.Align align) {
        this.stringBuilder = stringBuilder;
        this.paint = paint;
        this.width = width;
        this.align = align;
    }
}
