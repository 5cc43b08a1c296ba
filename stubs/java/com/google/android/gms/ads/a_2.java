// Stand-in for the Google Mobile Ads SDK type, used here because ad services are not rebuilt.
package com.google.android.gms.ads;

public class a_2 {
    public void a() {
    }

    public void a(int error) {
    }

    public void c() {
    }

    public void e() {
    }
}
