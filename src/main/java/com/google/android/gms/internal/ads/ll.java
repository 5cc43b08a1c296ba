package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Forwards every call to the mapper; views and maps arrive wrapped in a_2 and are unwrapped with
 * b.a before the mapper sees them.
 */
@qj
public final class ll extends la {
    private final com.google.android.gms.ads.mediation.h a;

    public ll(com.google.android.gms.ads.mediation.h mapper) {
        this.a = mapper;
    }

    @Override
    public final String a() {
        return this.a.i();
    }

    @Override
    public final List b() {
        // A null list from the mapper is passed on as null, while an empty list gives a new empty
        // list; each image is copied into a new at from its a, b and c values.
        List<com.google.android.gms.ads.formats.a_2.b> images = this.a.j();
        if (images != null) {
            ArrayList result = new ArrayList();
            Iterator<com.google.android.gms.ads.formats.a_2.b> iterator = images.iterator();

            while (iterator.hasNext()) {
                com.google.android.gms.ads.formats.a_2.b image = iterator.next();
                result.add(new at(image.a(), image.b(), image.c()));
            }

            return result;
        }

        return null;
    }

    @Override
    public final String c() {
        return this.a.k();
    }

    @Override
    public final ce d() {
        com.google.android.gms.ads.formats.a_2.b icon = this.a.l();
        // A null icon gives null instead of an at.
        return icon != null ? new at(icon.a(), icon.b(), icon.c()) : null;
    }

    @Override
    public final String e() {
        return this.a.m();
    }

    @Override
    public final String f() {
        return this.a.n();
    }

    @Override
    public final void g() {
        this.a.e();
    }

    @Override
    public final void a(com.google.android.gms.a.a_2 viewWrapper) {
        this.a.c((View) com.google.android.gms.a.b.a(viewWrapper));
    }

    @Override
    public final void b(com.google.android.gms.a.a_2 viewWrapper) {
        this.a.a((View) com.google.android.gms.a.b.a(viewWrapper));
    }

    @Override
    public final void a(com.google.android.gms.a.a_2 viewWrapper, com.google.android.gms.a.a_2 firstMapWrapper,
            com.google.android.gms.a.a_2 secondMapWrapper) {
        // Both wrapped maps must hold HashMap instances, or the cast throws ClassCastException.
        HashMap firstMap = (HashMap) com.google.android.gms.a.b.a(firstMapWrapper);
        HashMap secondMap = (HashMap) com.google.android.gms.a.b.a(secondMapWrapper);
        this.a.a((View) com.google.android.gms.a.b.a(viewWrapper), firstMap, secondMap);
    }

    @Override
    public final void c(com.google.android.gms.a.a_2 viewWrapper) {
        this.a.b((View) com.google.android.gms.a.b.a(viewWrapper));
    }

    @Override
    public final boolean h() {
        return this.a.a();
    }

    @Override
    public final boolean i() {
        return this.a.b();
    }

    @Override
    public final Bundle j() {
        return this.a.c();
    }

    @Override
    public final com.google.android.gms.a.a_2 k() {
        View view = this.a.d();
        // A null view is passed on as null instead of being wrapped; n() does the same.
        return view == null ? null : com.google.android.gms.a.b.a(view);
    }

    @Override
    public final bsv l() {
        // Gives null when the mapper has no g value.
        return this.a.g() != null ? this.a.g().a() : null;
    }

    @Override
    public final com.google.android.gms.a.a_2 n() {
        View view = this.a.f();
        return view == null ? null : com.google.android.gms.a.b.a(view);
    }

    @Override
    public final bz m() {
        // m and o always return null in this class.
        return null;
    }

    @Override
    public final com.google.android.gms.a.a_2 o() {
        return null;
    }
}
