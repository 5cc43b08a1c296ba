// Stand-in for the Google Mobile Ads SDK type, used here because ad services are not rebuilt.
package com.google.android.gms.ads;

public class c {

    public static class a_2 {
        public c a() {
            return new c();
        }
    }
}
