/*
 * Describes one sticker catalogue entry: serial number, category id and name, preview image name
 * and path, currency, price and an integer lock value. Only the preview path can change after
 * construction, through its setter; the constructor fixes every other value.
 */
package v.expert.apps.postermaker.collage.CustomDataType;

public class Sticker {

    int Sno;
    int CatID;
    String Category,PreviewImage,CurrencyType, PreviewImagePath;
    double Price;
    int IsLock;

    public Sticker(int Sno,int CatID, String Category, String PreviewImage, String PreviewImagePath, String CurrencyType, double Price,
            int IsLock){
        this.Sno=Sno;
        this.CatID=CatID;
        this.Category=Category;
        this.PreviewImage=PreviewImage;
        this.PreviewImagePath=PreviewImagePath;
        this.CurrencyType=CurrencyType;
        this.Price=Price;
        this.IsLock=IsLock;
    }

    /**
     * Replaces the preview path while the preview image name stays as constructed.
     */
    public void setPreviewImagePath(String PreviewImagePath) {
        this.PreviewImagePath = PreviewImagePath;
    }

    public int getSno() {
        return Sno;
    }

    public int getCatID() {
        return CatID;
    }

    public String getCategory() {
        return Category;
    }

    public String getPreviewImage() {
        return PreviewImage;
    }

    public String getPreviewImagePath() {
        return PreviewImagePath;
    }

    public String getCurrencyType() {
        return CurrencyType;
    }

    public double getPrice() {
        return Price;
    }

    public int getIsLock() {
        return IsLock;
    }
}
