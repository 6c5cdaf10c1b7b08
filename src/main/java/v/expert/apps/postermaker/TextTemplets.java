package v.expert.apps.postermaker;

/**
 * A typography template: its number, its thumbnail drawable and how many fonts it uses.
 */
public class TextTemplets {
    public int sno;
    public int thumbnail;
    public int noOfFont;

    public TextTemplets(int sno, int thumbnail, int noOfFont) {
        this.sno = sno;
        this.thumbnail = thumbnail;
        this.noOfFont = noOfFont;
    }
}
