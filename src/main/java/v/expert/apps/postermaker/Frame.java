/*
 * Describes one frame with these fields: sNo, layoutId and frameId, an x, y position with width
 * and height, an isBlur value kept as a String, a mask image path and an SD card mask path. Four
 * constructors fill different subsets of the fields. Any field a constructor skips keeps its
 * default until a setter or a direct write changes it: 0 for the ints and null for the Strings.
 * The accessors only read and write the public fields.
 */
package v.expert.apps.postermaker;

public class Frame {
       public int sNo;
       public int layoutId;
       public int frameId;
       public int x;
       public int y;
       public int width;
       public int height;
       /**
        * Stored as given; nothing here interprets the text as true or false.
        */
       public String isBlur;
       public String maskImagePath;
       public String maskImageSDCardPath;


    /**
     * Leaves maskImageSDCardPath null.
     */
    public Frame(int sNo, int layoutId, int frameId, int x, int y, int width, int height, String isBlur, String maskImagePath) {
        this.sNo = sNo;
        this.layoutId = layoutId;
        this.frameId = frameId;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.isBlur = isBlur;
        this.maskImagePath = maskImagePath;

    }
    public Frame(int sNo, int layoutId, int frameId, int x, int y, int width, int height, String isBlur, String maskImagePath,String maskImageSDCardPath) {
        this.sNo = sNo;
        this.layoutId = layoutId;
        this.frameId = frameId;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.isBlur = isBlur;
        this.maskImagePath = maskImagePath;
        this.maskImageSDCardPath = maskImageSDCardPath;
    }

    /**
     * Sets only the SD card path; ids, position and size stay 0 and the other Strings null.
     */
    public Frame(String maskImageSDCardPath) {
        this.maskImageSDCardPath = maskImageSDCardPath;
    }


    public Frame() {
    }

    public String getMaskImageSDCardPath() {
        return maskImageSDCardPath;
    }

    public void setMaskImageSDCardPath(String maskImageSDCardPath) {
        this.maskImageSDCardPath = maskImageSDCardPath;
    }

    public int getsNo() {
        return sNo;
    }

    public void setsNo(int sNo) {
        this.sNo = sNo;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public int getFrameId() {
        return frameId;
    }

    public void setFrameId(int frameId) {
        this.frameId = frameId;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getIsBlur() {
        return isBlur;
    }

    public void setIsBlur(String isBlur) {
        this.isBlur = isBlur;
    }

    public String getMaskImagePath() {
        return maskImagePath;
    }

    public void setMaskImagePath(String maskImagePath) {
        this.maskImagePath = maskImagePath;
    }
}
