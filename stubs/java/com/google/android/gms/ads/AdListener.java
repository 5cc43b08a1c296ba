// Stand-in for the Google Mobile Ads SDK type, used here because ad services are not rebuilt.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int error) {
    }

    public void onAdClosed() {
    }
}
