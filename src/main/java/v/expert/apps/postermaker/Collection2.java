package v.expert.apps.postermaker;

/**
 * One row of a typography template: its number, the template (MasterSNo) it belongs to, and
 * whether the row is drawn with a picture or with a colour mask.
 */
public class Collection2 {
    public int sno;
    public int MasterSNo;
    public boolean isImage;
    public boolean isMask;

    public Collection2(int sno, int MasterSNo, boolean isImage, boolean isMask) {
        this.sno = sno;
        this.MasterSNo = MasterSNo;
        this.isImage = isImage;
        this.isMask = isMask;
    }
}
