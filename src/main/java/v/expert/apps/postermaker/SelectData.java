package v.expert.apps.postermaker;

/**
 * A PIP row. PosterCollection1.csv gives the PIP layouts (number, layout id, preview image);
 * posterCollection2.csv gives the photo slot of each layout (position, size, blur flag, mask) and
 * its price.
 */
public class SelectData {
    public int sNo;
    public int layoutId;
    public String previewImage;
    public int frameId;
    public String isBlur;
    public String maskImagePath;
    public int x;
    public int y;
    public int width;
    public int height;
    public String CurrencyType;
    public double Price;

    public SelectData(int sNo, int layoutId, String previewImage) {
        this.sNo = sNo;
        this.layoutId = layoutId;
        this.previewImage = previewImage;
    }

    public SelectData(int sNo, int layoutId, int frameId, String isBlur, String maskImagePath, int x, int y, int width, String CurrencyType, double Price, int height) {
        this.sNo = sNo;
        this.layoutId = layoutId;
        this.frameId = frameId;
        this.isBlur = isBlur;
        this.maskImagePath = maskImagePath;
        this.x = x;
        this.y = y;
        this.width = width;
        this.CurrencyType = CurrencyType;
        this.Price = Price;
        this.height = height;
    }
}
