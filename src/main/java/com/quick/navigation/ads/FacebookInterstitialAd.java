/*
 * Loads one Audience Network interstitial for a placement id and reports to FacebookCallback when
 * it loads and when it is dismissed. The listener is attached before loadAd starts the request.
 * Errors, clicks, impressions and the display event only reach log, whose body is empty.
 */
package com.quick.navigation.ads;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FacebookInterstitialAd {
    public static void loadInterstitial(Context context, String unitId, FacebookCallback callback) {
        InterstitialAd interstitialAd = new InterstitialAd(context, unitId);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed load never reaches the callback, so the caller's slot or queue stays as
                // it was.
                log("FacebookInterstitialAd", "onAdFailedToLoad----->" + adError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                log("FacebookInterstitialAd", "onAdLoaded----->");
                callback.onAdLoaded(interstitialAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                log("FacebookInterstitialAd", "onAdClicked");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                log("FacebookInterstitialAd", "onLoggingImpression");
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                log("FacebookInterstitialAd", "onInterstitialDisplayed");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                log("FacebookInterstitialAd", "onAdClosed----->");
                // The dismissal goes to the callback's onAdClosed, which does nothing unless the
                // caller overrides it.
                callback.onAdClosed();
            }
        });
        interstitialAd.loadAd();
    }

    private static void log(String tag, Object msg) {
    }

    public interface FacebookCallback {
        default void onAdLoaded(InterstitialAd ad) {
        }

        default void onAdClosed() {
        }
    }
}
