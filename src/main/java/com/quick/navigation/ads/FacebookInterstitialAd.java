package com.quick.navigation.ads;

import android.content.Context;

import com.facebook.ads.j;
import com.facebook.ads.l;

public class FacebookInterstitialAd {
    /**
     * The callback hears only of a load and a close; a failed load and the click, impression and
     * display events are only logged. The callback must not be null once those events fire.
     */
    public static void loadInterstitial(Context context, String unitId, FacebookCallback callback) {
        j interstitialAd = new j(context, unitId);
        interstitialAd.a(new l() {
            @Override
            public void a(com.facebook.ads.a_2 ad, com.facebook.ads.b adError) {
                log("FacebookInterstitialAd", "onAdFailedToLoad----->" + adError.a());
            }

            @Override
            public void a(com.facebook.ads.a_2 ad) {
                log("FacebookInterstitialAd", "onAdLoaded----->");
                callback.onAdLoaded(interstitialAd);
            }

            @Override
            public void b(com.facebook.ads.a_2 ad) {
                log("FacebookInterstitialAd", "onAdClicked");
            }

            @Override
            public void c(com.facebook.ads.a_2 ad) {
                log("FacebookInterstitialAd", "onLoggingImpression");
            }

            @Override
            public void d(com.facebook.ads.a_2 ad) {
                log("FacebookInterstitialAd", "onInterstitialDisplayed");
            }

            @Override
            public void e(com.facebook.ads.a_2 ad) {
                log("FacebookInterstitialAd", "onAdClosed----->");
                callback.onAdClosed();
            }
        });
        // The listener is attached before this call starts the load, so no event is missed.
        interstitialAd.a();
    }

    private static void log(String tag, Object msg) {
    }

    /**
     * Both defaults do nothing, so an implementer overrides only the events it needs.
     */
    public interface FacebookCallback {
        default void onAdLoaded(j ad) {
        }

        default void onAdClosed() {
        }
    }
}
