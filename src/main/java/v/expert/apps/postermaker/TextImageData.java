package v.expert.apps.postermaker;

/**
 * A decoration of a typography row: a drawable (0 = none) shown at "top", "bottom" or "center",
 * or a mask colour.
 */
public class TextImageData {
    public int sNo;
    public int imagePath;
    public String imagePosition;
    public int color;

    public TextImageData(int sNo, int imagePath, String imagePosition, int color) {
        this.sNo = sNo;
        this.imagePath = imagePath;
        this.imagePosition = imagePosition;
        this.color = color;
    }
}
