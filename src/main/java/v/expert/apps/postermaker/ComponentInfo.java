/*
 * Plain holder for one placed sticker: integer position, size and resource id, a float rotation,
 * an optional bitmap, and two strings for its type and colour type. Each field has a matching
 * getter and setter and no value is checked, so until set the ints and rotation read 0 and the
 * bitmap and strings read null.
 */
package v.expert.apps.postermaker;

import android.graphics.Bitmap;

/**
 * Position, size and content of a sticker placed on the poster.
 */
public class ComponentInfo {
    private int POS_X, POS_Y, WIDTH, HEIGHT, RES_ID;
    private float ROTATION;
    private Bitmap BITMAP;
    private String COLORTYPE, TYPE;

    public int getPOS_X() { return POS_X; }
    public void setPOS_X(int POS_X) { this.POS_X = POS_X; }
    public int getPOS_Y() { return POS_Y; }
    public void setPOS_Y(int POS_Y) { this.POS_Y = POS_Y; }
    public int getWIDTH() { return WIDTH; }
    public void setWIDTH(int WIDTH) { this.WIDTH = WIDTH; }
    public int getHEIGHT() { return HEIGHT; }
    public void setHEIGHT(int HEIGHT) { this.HEIGHT = HEIGHT; }
    public float getROTATION() { return ROTATION; }
    public void setROTATION(float ROTATION) { this.ROTATION = ROTATION; }
    public int getRES_ID() { return RES_ID; }
    public void setRES_ID(int RES_ID) { this.RES_ID = RES_ID; }
    public Bitmap getBITMAP() { return BITMAP; }
    public void setBITMAP(Bitmap BITMAP) { this.BITMAP = BITMAP; }
    public String getCOLORTYPE() { return COLORTYPE; }
    public void setCOLORTYPE(String COLORTYPE) { this.COLORTYPE = COLORTYPE; }
    public String getTYPE() { return TYPE; }
    public void setTYPE(String TYPE) { this.TYPE = TYPE; }
}
