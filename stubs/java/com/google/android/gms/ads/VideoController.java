// Stand-in for the Google Mobile Ads SDK type, used here because ad services are not rebuilt.
package com.google.android.gms.ads;

import com.google.android.gms.internal.ads.bsv;

public class VideoController {
    public bsv a() {
        return null;
    }
}
