/*
 * Loads one AdMob interstitial for a unit id and reports to AdmobCallback when it loads and when
 * it closes. A failed load is only logged, and the callback is never told about it.
 */
package com.quick.navigation.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobInterstitialAd {
    public static void loadInterstitial(Context context, String unitId, AdmobCallback callback) {
        InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(unitId);

        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                log("AdmobInterstitial", "onAdLoaded----->");
                // Hands over the same instance that was created above, which the caller stores and
                // shows later.
                callback.onAdLoaded(interstitialAd);
            }

            @Override
            public void onAdFailedToLoad(int error) {
                log("AdmobInterstitial", "onAdFailedToLoad----->" + error);
            }

            @Override
            public void onAdClosed() {
                log("AdmobInterstitial", "onAdClosed----->");
                callback.onAdClosed();
            }
        });
    }

    private static void log(String tag, Object msg) {
    }

    /**
     * Both methods default to no-ops, so a caller overrides only what it needs; AdDisplay
     * overrides only onAdLoaded.
     */
    public interface AdmobCallback {
        default void onAdLoaded(InterstitialAd ad) {
        }

        default void onAdClosed() {
        }
    }
}
