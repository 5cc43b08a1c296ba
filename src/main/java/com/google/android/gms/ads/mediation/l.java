/*
 * Stores the pieces of a native ad as plain fields: strings, NativeAd.Image values, a Double, a
 * VideoController, views, an Object and a Bundle of extras. A caller fills them through overloaded
 * setters and reads them back through no-argument getters, and a getter returns null or false
 * until its setter has run. The view-taking methods and r() have empty bodies and do nothing
 * unless a subclass overrides them.
 */
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.internal.ads.qj;

import java.util.List;
import java.util.Map;

@qj
public class l {
    private String a;
    private List<NativeAd.Image> b;
    private String c;
    private NativeAd.Image d;
    private String e;
    private String f;
    private Double g;
    private String h;
    private String i;
    private VideoController j;
    private boolean k;
    private View l;
    private View m;
    private Object n;
    private boolean p;
    private boolean q;
    /**
     * Set only here and never replaced, so o() always returns this same non-null Bundle and
     * callers add extras to it in place.
     */
    private Bundle o = new Bundle();

    public l() {
    }

    /**
     * Setter and getter letters don't line up: b(String) writes c, c(String) writes e, d(String)
     * writes f, e(String) writes h and f(String) writes i, while each getter returns the field of
     * its own letter.
     */
    public final void a(String value) {
        this.a = value;
    }

    public final void a(List<NativeAd.Image> value) {
        this.b = value;
    }

    public final void b(String value) {
        this.c = value;
    }

    public final void a(NativeAd.Image value) {
        this.d = value;
    }

    public final void c(String value) {
        this.e = value;
    }

    public final void d(String value) {
        this.f = value;
    }

    public final void a(Double value) {
        this.g = value;
    }

    public final void e(String value) {
        this.h = value;
    }

    public final void f(String value) {
        this.i = value;
    }

    public final void a(VideoController value) {
        this.j = value;
    }

    public final void a(Object value) {
        this.n = value;
    }

    /**
     * a(boolean) and b(boolean) set the flags that p() and q() read back.
     */
    public final void a(boolean value) {
        this.p = value;
    }

    public final void b(boolean value) {
        this.q = value;
    }

    public final String a() {
        return this.a;
    }

    public final List<NativeAd.Image> b() {
        return this.b;
    }

    public final String c() {
        return this.c;
    }

    public final NativeAd.Image d() {
        return this.d;
    }

    public final String e() {
        return this.e;
    }

    public final String f() {
        return this.f;
    }

    public final Double g() {
        return this.g;
    }

    public final String h() {
        return this.h;
    }

    public final String i() {
        return this.i;
    }

    public final VideoController j() {
        return this.j;
    }

    /**
     * k() and l() are not final, so a subclass may return its own values in place of these fields.
     */
    public boolean k() {
        return this.k;
    }

    public View l() {
        return this.l;
    }

    public final View m() {
        return this.m;
    }

    public final Object n() {
        return this.n;
    }

    public final Bundle o() {
        return this.o;
    }

    public final boolean p() {
        return this.p;
    }

    public final boolean q() {
        return this.q;
    }

    public void a(View view) {
    }

    public void a(View view, Map<String, View> viewMap, Map<String, View> otherViewMap) {
    }

    public void b(View view) {
    }

    public void r() {
    }
}
