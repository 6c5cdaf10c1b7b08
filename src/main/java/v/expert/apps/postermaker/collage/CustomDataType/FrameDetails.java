/*
 * Holds one frame_detail row, built by DatabaseHandler.getFrameDetails, which returns rows of a
 * single category ordered by their serial number.
 */
package v.expert.apps.postermaker.collage.CustomDataType;

/**
 * One frame image in category `CatID`.
 */
public class FrameDetails {

    int Sno;
    int CatID;
    /**
     * FrameImagePath is read from frame_image_path as it stands.
     */
    String FrameImage, FrameImagePath;

    public FrameDetails(int Sno, int CatID, String FrameImage, String FrameImagePath) {
        this.Sno = Sno;
        this.CatID = CatID;
        this.FrameImage = FrameImage;
        this.FrameImagePath = FrameImagePath;
    }

    public String getFrameImage() {
        return FrameImage;
    }

    public String getFrameImagePath() {
        return FrameImagePath;
    }
}
