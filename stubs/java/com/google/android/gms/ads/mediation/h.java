// Stand-in for the Google Mobile Ads SDK type, used here because ad services are not rebuilt.
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import java.util.List;
import java.util.Map;

public class h {
    public String i() {
        return null;
    }

    public List<com.google.android.gms.ads.formats.NativeAd.Image> j() {
        return null;
    }

    public String k() {
        return null;
    }

    public com.google.android.gms.ads.formats.NativeAd.Image l() {
        return null;
    }

    public String m() {
        return null;
    }

    public String n() {
        return null;
    }

    public void e() {
    }

    public void a(View view) {
    }

    public void b(View view) {
    }

    public void c(View view) {
    }

    public void a(View view, Map<String, View> viewMap, Map<String, View> otherViewMap) {
    }

    public boolean a() {
        return false;
    }

    public boolean b() {
        return false;
    }

    public Bundle c() {
        return null;
    }

    public View d() {
        return null;
    }

    public View f() {
        return null;
    }

    public com.google.android.gms.ads.VideoController g() {
        return null;
    }
}
