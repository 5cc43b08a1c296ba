package com.quick.navigation.ads;

import android.content.Context;

public class AdmobInterstitialAd {
    /**
     * The callback hears only of a load and a close; a failed load is only logged. The callback
     * must not be null once those events fire.
     */
    public static void loadInterstitial(Context context, String unitId, AdmobCallback callback) {
        com.google.android.gms.ads.g interstitialAd = new com.google.android.gms.ads.g(context);
        interstitialAd.a(unitId);

        interstitialAd.a(new com.google.android.gms.ads.c.a_2().a());
        interstitialAd.a(new com.google.android.gms.ads.a_2() {
            @Override
            public void a() {
                log("AdmobInterstitial", "onAdLoaded----->");
                callback.onAdLoaded(interstitialAd);
            }

            @Override
            public void a(int error) {
                log("AdmobInterstitial", "onAdFailedToLoad----->" + error);
            }

            @Override
            public void c() {
                log("AdmobInterstitial", "onAdClosed----->");
                callback.onAdClosed();
            }
        });
    }

    private static void log(String tag, Object msg) {
    }

    /**
     * Both defaults do nothing, so an implementer overrides only the events it needs.
     */
    public interface AdmobCallback {
        default void onAdLoaded(com.google.android.gms.ads.g ad) {
        }

        default void onAdClosed() {
        }
    }
}
