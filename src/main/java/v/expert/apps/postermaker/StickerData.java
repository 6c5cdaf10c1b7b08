package v.expert.apps.postermaker;

/**
 * One row of a shop product type (bundle, sticker, frame, background, logo). Background rows also
 * carry the full image and its downloaded copy.
 */
public class StickerData {
    public int sNo;
    public int catId;
    public String catName;
    public String previewImage;
    public String CurrencyType;
    public double Price;
    public int IsLock;
    public String backgroundImage;
    public String savedSDCardImage;

    public StickerData(int sNo, int catId, String catName, String previewImage, String CurrencyType, double Price, int IsLock) {
        this.sNo = sNo;
        this.catId = catId;
        this.catName = catName;
        this.previewImage = previewImage;
        this.CurrencyType = CurrencyType;
        this.Price = Price;
        this.IsLock = IsLock;
    }
}
