// Stand-in for the Google Mobile Ads SDK type, used here because ad services are not rebuilt.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public class a_2 {

    public abstract static class b {
        public abstract Drawable a();

        public abstract Uri b();

        public abstract double c();
    }
}
