/*
 * Maps placement numbers to AdConfig entries in one lazily created instance. initAds starts both
 * ad SDKs and then fills the table, so it must run before AdDisplay looks up a placement. Until
 * then, and for any number that was never registered, getConfig returns null.
 */
package com.quick.navigation.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;

public class AdRegistry {
    private HashMap<Integer, AdConfig> configs = new HashMap<>();

    private static class RegistryHolder {
        private static final AdRegistry instance = new AdRegistry();
    }

    private AdRegistry() {
    }

    public static AdRegistry getInstance() {
        return RegistryHolder.instance;
    }

    public AdConfig getConfig(int who) {
        return configs.get(who);
    }

    public void initAds(Context context) {
        try {
            // The AdMob app id is read from the manifest's meta-data. A failed package lookup is
            // only printed, and the table below is still filled.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String admobAppId = info.metaData.getString("com.google.android.gms.ads.APPLICATION_ID");
            com.google.android.gms.ads.MobileAds.initialize(context, admobAppId);
            com.facebook.ads.AudienceNetworkAds.initialize(context);
            com.facebook.ads.AudienceNetworkAds.isInAdsProcess(context);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // network 2 = admob; kind 1 = native, 2 = banner, 3 = interstitial.
        configs.put(1, new AdConfig(2, 2, 0, "ca-app-pub-0000000000000000/0000000001"));
        // Placements 1 to 5 are all banners with size 0, which AdmobBannerAd lays out at full
        // width by 60 dp; showRandomPlacement picks among them.
        configs.put(2, new AdConfig(2, 2, 0, "ca-app-pub-0000000000000000/0000000002"));
        configs.put(3, new AdConfig(2, 2, 0, "ca-app-pub-0000000000000000/0000000003"));
        configs.put(4, new AdConfig(2, 2, 0, "ca-app-pub-0000000000000000/0000000004"));
        configs.put(5, new AdConfig(2, 2, 0, "ca-app-pub-0000000000000000/0000000005"));
        // Placements 6 to 10 are kind 1, which AdDisplay also sends to loadBanner; bannerSize 1
        // here gives full width by 250 dp.
        configs.put(6, new AdConfig(2, 1, 1, "ca-app-pub-0000000000000000/0000000006"));
        // Size 3 makes placement 7 a medium rectangle.
        configs.put(7, new AdConfig(2, 1, 3, "ca-app-pub-0000000000000000/0000000007"));
        configs.put(8, new AdConfig(2, 1, 1, "ca-app-pub-0000000000000000/0000000008"));
        // Size 2 gives width minus 12 dp by 250 dp for placements 9 and 10, the pair that
        // showPlacement9Or10 picks from.
        configs.put(9, new AdConfig(2, 1, 2, "ca-app-pub-0000000000000000/0000000009"));
        configs.put(10, new AdConfig(2, 1, 2, "ca-app-pub-0000000000000000/0000000010"));
        // Placements 11 to 17 are interstitials: 11 is showBanner's fallback, 12 feeds the loaded
        // slot, and 13, 14, 16 and 17 feed the queue.
        configs.put(11, new AdConfig(2, 3, 0, "ca-app-pub-0000000000000000/0000000011"));
        configs.put(12, new AdConfig(2, 3, 0, "ca-app-pub-0000000000000000/0000000012"));
        configs.put(13, new AdConfig(2, 3, 0, "ca-app-pub-0000000000000000/0000000013"));
        configs.put(14, new AdConfig(2, 3, 0, "ca-app-pub-0000000000000000/0000000014"));
        configs.put(15, new AdConfig(2, 3, 0, "ca-app-pub-0000000000000000/0000000015"));
        configs.put(16, new AdConfig(2, 3, 0, "ca-app-pub-0000000000000000/0000000016"));
        configs.put(17, new AdConfig(2, 3, 0, "ca-app-pub-0000000000000000/0000000017"));
    }
}
