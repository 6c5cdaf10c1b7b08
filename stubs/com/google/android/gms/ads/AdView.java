// Stand-in for Google Mobile Ads' AdView: a plain empty banner view; shows no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad network is reached, so the banner stays empty. */
    public void loadAd(AdRequest request) {
    }
}
