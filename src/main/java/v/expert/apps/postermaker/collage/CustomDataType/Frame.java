/*
 * Holds one row of the frame table, built by DatabaseHandler.getFrames. Getters expose only the
 * category id, the preview image name and its local path; the serial number and category name are
 * stored without getters.
 */
package v.expert.apps.postermaker.collage.CustomDataType;

/**
 * A frame category entry.
 */
public class Frame {

    int Sno;
    int CatID;
    /**
     * PreviewImage is the asset or file name from the CSV, while PreviewImagePath is read from the
     * preview_image_path column as it stands.
     */
    String Category, PreviewImage, PreviewImagePath;

    public Frame(int Sno, int CatID, String Category, String PreviewImage, String PreviewImagePath) {
        this.Sno = Sno;
        this.CatID = CatID;
        this.Category = Category;
        this.PreviewImage = PreviewImage;
        this.PreviewImagePath = PreviewImagePath;
    }

    public int getCatID() {
        return CatID;
    }

    public String getPreviewImage() {
        return PreviewImage;
    }

    public String getPreviewImagePath() {
        return PreviewImagePath;
    }
}
