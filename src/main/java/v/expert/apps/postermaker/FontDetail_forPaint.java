/*
 * Holds the paint settings for one piece of text: an sNo, a typeface index, font size, color,
 * paint style and alignment, stroke width, an underline flag, a BitmapShader and an Xfermode. The
 * constructor sets every field at once. After that, the public fields can be read or changed
 * directly or through the accessors, which only read and write them. Nothing in this class applies
 * the settings to a Paint.
 */
package v.expert.apps.postermaker;

import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Xfermode;

public class FontDetail_forPaint {

    public int sNo;
    public int typefaceNo;
    public int fontSize;
    public int color;
    public Paint.Style style;
    public Paint.Align align;
    public int strokeWidth;
    public boolean underline;
    public BitmapShader bitmapShader;
    public Xfermode xfermode;

    public Xfermode getXfermode() {
        return xfermode;
    }

    public void setXfermode(Xfermode xfermode) {
        this.xfermode = xfermode;
    }

    public int getTypefaceNo() {
        return typefaceNo;
    }

    public void setTypefaceNo(int typefaceNo) {
        this.typefaceNo = typefaceNo;
    }

    public boolean isUnderline() {
        return underline;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
    }

    public int getsNo() {
        return sNo;
    }

    public void setsNo(int sNo) {
        this.sNo = sNo;
    }

    /**
     * A second pair of accessors for typefaceNo; it and getTypefaceNo/setTypefaceNo read and write
     * the same field.
     */
    public int getTypefacetype() {
        return typefaceNo;
    }

    public void setTypefacetype(int typefaceNo) {
        this.typefaceNo = typefaceNo;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public Paint.Style getStyle() {
        return style;
    }

    public void setStyle(Paint.Style style) {
        this.style = style;
    }

    public Paint.Align getAlign() {
        return align;
    }

    public void setAlign(Paint.Align align) {
        this.align = align;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }





    /**
     * underline arrives boxed and is unboxed into the boolean field, so passing null throws
     * NullPointerException. bitmapShader has no accessor, so after construction it changes only
     * through the public field.
     */
    public FontDetail_forPaint(int sNo, int typefaceNo, int fontSize, int color, Paint.Style style, Paint.Align align, int strokeWidth,Boolean underline, BitmapShader bitmapShader, Xfermode xfermode) {
        this.sNo = sNo;
        this.typefaceNo = typefaceNo;
        this.fontSize = fontSize;
        this.color = color;
        this.style = style;
        this.align = align;
        this.strokeWidth = strokeWidth;
        this.underline = underline;
        this.bitmapShader = bitmapShader;
        this.xfermode = xfermode;
    }
}
