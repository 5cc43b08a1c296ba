/*
 * Creates an AdMob banner view sized from the screen width in dp, adds it to the container at once
 * and starts its load, then makes the container visible when an ad arrives.
 */
package com.quick.navigation.ads;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdmobBannerAd {

    public static void loadBanner(Context context, String unitId, int size, ViewGroup container) {
        AdView adView = new AdView(context);
        adView.setAdUnitId(unitId);

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Width in dp, truncated to an int: 1080 px at density 3.0 gives 360, so size 1 yields 360
        // by 250 dp and size 2 yields 348 by 250 dp.
        int density = (int) (displayMetrics.widthPixels / displayMetrics.density);
        if (size == 1) {
            adView.setAdSize(new AdSize(density, 250));
        } else if (size == 2) {
            adView.setAdSize(new AdSize(density - 12, 250));
        } else if (size == 3) {
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        } else {
            adView.setAdSize(new AdSize(density, 60));
        }
        // The view is attached before loading, so the container holds it even if no ad ever loads;
        // the listener only changes the container's visibility.
        container.addView(adView);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                log("AdmobBannerAd", "onAdLoaded----->");
                container.setVisibility(View.VISIBLE);
            }
        });

        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Discards its arguments, so the log calls in this class have no effect.
     */
    private static void log(String tag, Object msg) {
    }
}
