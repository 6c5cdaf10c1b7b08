package v.expert.apps.postermaker.collage.CustomDataType;

/**
 * One collage layout: its id, category, canvas size, number of photos (collage type) and
 * preview image, with the local copy of the preview once it is downloaded.
 */
public class CollageDetails {

    int Sno, ItemID, CollageType;
    String Category, PreviewImage, PreviewImagePath;
    double CanvasWidth, CanvasHeight;

    public CollageDetails(int Sno, int ItemID, String Category, double CanvasWidth, double CanvasHeight, int CollageType, String PreviewImage, String PreviewImagePath) {
        this.Sno = Sno;
        this.ItemID = ItemID;
        this.Category = Category;
        this.CanvasWidth = CanvasWidth;
        this.CanvasHeight = CanvasHeight;
        this.CollageType = CollageType;
        this.PreviewImage = PreviewImage;
        this.PreviewImagePath = PreviewImagePath;
    }

    public int getSno() {
        return Sno;
    }

    public int getItemID() {
        return ItemID;
    }

    public String getCategory() {
        return Category;
    }

    public double getCanvasWidth() {
        return CanvasWidth;
    }

    public double getCanvasHeight() {
        return CanvasHeight;
    }

    public int getCollageType() {
        return CollageType;
    }

    public String getPreviewImage() {
        return PreviewImage;
    }

    public String getPreviewImagePath() {
        return PreviewImagePath;
    }
}
