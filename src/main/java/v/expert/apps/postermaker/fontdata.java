package v.expert.apps.postermaker;

import android.graphics.Typeface;

/**
 * A numbered typeface of the typography templates.
 */
public class fontdata {
    public int sNo;
    public Typeface typeface;

    public fontdata(int sNo, Typeface typeface) {
        this.sNo = sNo;
        this.typeface = typeface;
    }
}
