/*
 * Turns numbered placements into ad loads and shows ads taken from AdCache. A placement method
 * looks up its AdConfig in AdRegistry and, by network and kind, either puts a native ad or banner
 * into the given container or loads an interstitial into the AdCache queue; the replaceWith
 * methods first show the oldest queued ad, then load another. A second path loads interstitials by
 * unit id into AdCache's two single slots, which showActiveAd and showLoadedAd display later. Both
 * load paths return early while the preferences index is missing or its showAd is 0.
 */
package com.quick.navigation.ads;

import android.content.Context;
import android.view.ViewGroup;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.quick.navigation.config.AppPreferences;

import java.util.List;
import java.util.Random;

public class AdDisplay {

    /**
     * The placement must be one that AdRegistry.initAds registered, since getConfig returns null
     * for any other number. Only network 1 with kind 1 or 3, and network 2 with kind 1, 2 or 3,
     * start a load; other combinations return without doing anything.
     */
    private static void showPlacement(Context context, int placement, ViewGroup container) {
        AppPreferences pref = AppPreferences.getInstance();
        // A missing index counts as ads switched off, the same as showAd 0.
        if (pref.getIndex() == null || pref.getIndex().showAd == 0) return;

        AdConfig config = AdRegistry.getInstance().getConfig(placement);
        if (config.network == 1) { // facebook ad.
            if (config.kind == 1) {
                FacebookNativeAd.loadNativeAd(context, config.unitId, container);
            } else if (config.kind == 3) {
                // A load starts only while the queue holds zero or one ad. Loads already in flight
                // still enqueue when they finish, so the queue can pass two if several start close
                // together.
                if (AdCache.getInstance().getQueueSize() > 1) return;
                FacebookInterstitialAd.loadInterstitial(context, config.unitId, new FacebookInterstitialAd.FacebookCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        AdCache.getInstance().enqueue(interstitialAd);
                    }
                });
            }
        } else if (config.network == 2) { // admob ad.
            // Kinds 1 and 2 both go to loadBanner, where bannerSize alone picks the size;
            // container must be non-null because the banner view is added to it.
            if (config.kind == 1) {
                AdmobBannerAd.loadBanner(context, config.unitId, config.bannerSize, container);
            } else if (config.kind == 2) {
                AdmobBannerAd.loadBanner(context, config.unitId, config.bannerSize, container);
            } else if (config.kind == 3) {
                if (AdCache.getInstance().getQueueSize() > 1) return;
                AdmobInterstitialAd.loadInterstitial(context, config.unitId, new AdmobInterstitialAd.AdmobCallback() {
                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.InterstitialAd interstitialAd) {
                        AdCache.getInstance().enqueue(interstitialAd);
                    }
                });
            }
        }
    }

    /**
     * Unit ids containing an underscore load through FacebookInterstitialAd, all others through
     * AdmobInterstitialAd. Mode 0 stores the ad in the showing slot and any other mode stores it
     * in the loaded slot; a later load overwrites the slot even if the earlier ad was never shown.
     */
    private static void showAdUnit(Context context, String unitId, int mode) {
        AppPreferences pref = AppPreferences.getInstance();
        if (pref.getIndex() == null || pref.getIndex().showAd == 0) return;

        if (unitId.contains("_")) { // facebook ad.
            FacebookInterstitialAd.loadInterstitial(context, unitId, new FacebookInterstitialAd.FacebookCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    if (mode == 0) {
                        AdCache.getInstance().setShowingAd(interstitialAd);
                    } else {
                        AdCache.getInstance().setLoadedAd(interstitialAd);
                    }
                }
            });
        } else { // admob ad.
            AdmobInterstitialAd.loadInterstitial(context, unitId, new AdmobInterstitialAd.AdmobCallback() {
                @Override
                public void onAdLoaded(com.google.android.gms.ads.InterstitialAd interstitialAd) {
                    if (mode == 0) {
                        AdCache.getInstance().setShowingAd(interstitialAd);
                    } else {
                        AdCache.getInstance().setLoadedAd(interstitialAd);
                    }
                }
            });
        }
    }

    public static void showRandomPlacement(Context context, ViewGroup container) {
        // nextInt(5) yields 0 to 4, so the placement is 1 to 5, which are the banner placements in
        // the registry table.
        int placement = 1 + new Random().nextInt(5);
        showPlacement(context, placement, container);
    }

    public static void showPlacement1(Context context, ViewGroup container) {
        showPlacement(context, 1, container);
    }

    public static void showPlacement2(Context context, ViewGroup container) {
        showPlacement(context, 2, container);
    }

    public static void showPlacement3(Context context, ViewGroup container) {
        showPlacement(context, 3, container);
    }

    public static void showPlacement6(Context context, ViewGroup container) {
        showPlacement(context, 6, container);
    }

    public static void showPlacement9Or10(Context context, ViewGroup container) {
        // 9 plus 0 or 1, so placement 9 or 10.
        int placement = 9 + new Random().nextInt(2);
        showPlacement(context, placement, container);
    }

    public static void showPlacement7(Context context, ViewGroup container) {
        showPlacement(context, 7, container);
    }

    public static void showPlacement8(Context context, ViewGroup container) {
        showPlacement(context, 8, container);
    }

    /**
     * Null is ignored; any object that is not a Facebook InterstitialAd is cast to the AdMob
     * InterstitialAd.
     */
    private static void showAd(Object ad) {
        if (ad != null) {
            if (ad instanceof InterstitialAd) { // facebook ad.
                ((InterstitialAd) ad).show();
            } else { // admob ad.
                ((com.google.android.gms.ads.InterstitialAd) ad).show();
            }
        }
    }

    /**
     * Loads an interstitial into the showing slot for showActiveAd, not a banner view. The unit id
     * is a random entry from the index's banner list (a list of three gives nextInt(3) = 0, 1 or
     * 2), or placement 11's unit when the list is empty or the index is missing; with a missing
     * index, showAdUnit then returns before loading.
     */
    public static void showBanner(Context context) {
        AppPreferences pref = AppPreferences.getInstance();
        if (pref.getIndex() != null && pref.getIndex().banner.size() > 0) {
            List<String> banner = pref.getIndex().banner;
            int index = new Random().nextInt(banner.size());
            showAdUnit(context, banner.get(index), 0);
        } else {
            showAdUnit(context, AdRegistry.getInstance().getConfig(11).unitId, 0);
        }
    }

    /**
     * Shows the showing-slot ad once and then clears the slot, so a second call before another
     * load shows nothing. A non-null listener replaces the one the loader set on the ad, which
     * stops the loader's close callback for that ad; null keeps the loader's listener.
     */
    public static void showActiveAd(InterstitialAdListener adListener, AdListener admobAdListener) {
        Object ad = AdCache.getInstance().getShowingAd();
        if (ad != null) {
            // AdMob is checked first here, so any other object is cast to the Audience Network
            // type.
            if (ad instanceof com.google.android.gms.ads.InterstitialAd) { // admob ad.
                com.google.android.gms.ads.InterstitialAd interstitialAd = (com.google.android.gms.ads.InterstitialAd) ad;
                if (admobAdListener != null) {
                    interstitialAd.setAdListener(admobAdListener);
                }
                interstitialAd.show();
            } else { // facebook ad.
                InterstitialAd interstitialAd = (InterstitialAd) ad;
                if (adListener != null) interstitialAd.setAdListener(adListener);
                interstitialAd.show();
            }
            AdCache.getInstance().setShowingAd(null);
        }
    }

    /**
     * Pairs with showLoadedAd: mode 1 sends placement 12's interstitial to the loaded slot rather
     * than the queue.
     */
    public static void showPlacement12(Context context) {
        showAdUnit(context, AdRegistry.getInstance().getConfig(12).unitId, 1);
    }

    /**
     * Works like showActiveAd but reads and then clears the loaded slot.
     */
    public static void showLoadedAd(InterstitialAdListener adListener, AdListener admobAdListener) {
        Object ad = AdCache.getInstance().getLoadedAd();
        if (ad != null) {
            if (ad instanceof com.google.android.gms.ads.InterstitialAd) { // admob ad.
                com.google.android.gms.ads.InterstitialAd interstitialAd = (com.google.android.gms.ads.InterstitialAd) ad;
                if (admobAdListener != null) {
                    interstitialAd.setAdListener(admobAdListener);
                }
                interstitialAd.show();
            } else { // facebook ad.
                InterstitialAd interstitialAd = (InterstitialAd) ad;
                if (adListener != null) interstitialAd.setAdListener(adListener);
                interstitialAd.show();
            }
            AdCache.getInstance().setLoadedAd(null);
        }
    }

    /**
     * A null container is allowed because placement 13 is an interstitial, and showPlacement
     * touches the container only for native ads and banners.
     */
    public static void showPlacement13(Context context) {
        showPlacement(context, 13, null);
    }

    public static void replaceWithPlacement13(Context context) {
        // Shows the oldest queued interstitial and takes it off the queue before asking for a new
        // one, which keeps the queue under the two-ad limit in showPlacement; an empty queue shows
        // nothing.
        showAd(AdCache.getInstance().dequeue());
        showPlacement(context, 13, null);
    }

    public static void replaceWithPlacement14(Context context) {
        // Uses the same show-then-reload order as replaceWithPlacement13, refilling the queue from
        // placement 14.
        showAd(AdCache.getInstance().dequeue());
        showPlacement(context, 14, null);
    }

    public static void showPlacement16(Context context) {
        showPlacement(context, 16, null);
    }

    public static void showNextAd() {
        // Shows and removes the oldest queued ad without starting a new load; showQueuedAd and
        // showPendingAd do exactly the same.
        showAd(AdCache.getInstance().dequeue());
    }

    public static void showPlacement17(Context context) {
        showPlacement(context, 17, null);
    }

    public static void showQueuedAd() {
        showAd(AdCache.getInstance().dequeue());
    }

    public static void replaceWithPlacement17(Context context) {
        showAd(AdCache.getInstance().dequeue());
        showPlacement(context, 17, null);
    }

    public static void showPlacement13Again(Context context) {
        showPlacement(context, 13, null);
    }

    public static void showPendingAd() {
        showAd(AdCache.getInstance().dequeue());
    }

    public static void replaceWithPlacement13Again(Context context) {
        showAd(AdCache.getInstance().dequeue());
        showPlacement(context, 13, null);
    }

    public static void replaceWithPlacement14Again(Context context) {
        showAd(AdCache.getInstance().dequeue());
        showPlacement(context, 14, null);
    }
}
