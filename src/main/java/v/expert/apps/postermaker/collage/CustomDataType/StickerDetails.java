/*
 * Records one sticker image within a category: serial number, category id, image name and image
 * path. Only the path can change after construction.
 */
package v.expert.apps.postermaker.collage.CustomDataType;

public class StickerDetails {

    int Sno;
    int CatID;
    String StickerImage,StickerImagePath;

    public StickerDetails(int Sno, int CatID, String StickerImage, String StickerImagePath){
        this.Sno=Sno;
        this.CatID=CatID;
        this.StickerImage=StickerImage;
        this.StickerImagePath=StickerImagePath;
    }

    /**
     * Replaces the path while the image name stays as given.
     */
    public void setStickerImagePath(String StickerImagePath) {
        this.StickerImagePath = StickerImagePath;
    }


    public int getSno() {
        return Sno;
    }

    public int getCatID() {
        return CatID;
    }

    public String getStickerImage() {
        return StickerImage;
    }

    public String getStickerImagePath() {
        return StickerImagePath;
    }
}
