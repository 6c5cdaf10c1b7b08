// Stand-in for Google Mobile Ads' AdListener: callbacks of an ad; the stand-in ads never load, so none is called.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
