// Stand-in for the Facebook Audience Network SDK type, used here because ad services are not rebuilt.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }

    /**
     * The stand-in starts no process of its own, so the app never runs in one.
     */
    public static boolean isInAdsProcess(Context context) {
        return false;
    }
}
