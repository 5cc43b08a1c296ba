/*
 * Adapts the object held in a to the la interface by calling one of its methods for each query or
 * action and converting between plain and wrapped types. Images from the mapper become new at
 * objects, and views the mapper returns are wrapped with ObjectWrapper.wrap, with null passed on
 * as null. m() and o() return null without calling the mapper at all.
 */
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Forwards every call to the mapper; views and maps arrive wrapped in IObjectWrapper and are
 * unwrapped before the mapper sees them.
 */
@qj
public final class ll extends la {
    /**
     * Set once by the constructor and used by every method below except m() and o().
     */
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
        // list; each image is copied into a new at from its drawable, uri and scale.
        List<NativeAd.Image> images = this.a.j();
        if (images != null) {
            ArrayList result = new ArrayList();
            Iterator<NativeAd.Image> iterator = images.iterator();

            while (iterator.hasNext()) {
                NativeAd.Image image = iterator.next();
                result.add(new at(image.getDrawable(), image.getUri(), image.getScale()));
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
        // The icon is converted the same way as each list image in b(), and a missing icon gives
        // null.
        NativeAd.Image icon = this.a.l();
        return icon != null ? new at(icon.getDrawable(), icon.getUri(), icon.getScale()) : null;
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
    public final void a(IObjectWrapper viewWrapper) {
        // Method names don't line up with the mapper: this a forwards to its c, b forwards to a,
        // and c forwards to b.
        this.a.c((View) ObjectWrapper.unwrap(viewWrapper));
    }

    @Override
    public final void b(IObjectWrapper viewWrapper) {
        this.a.a((View) ObjectWrapper.unwrap(viewWrapper));
    }

    @Override
    public final void a(IObjectWrapper viewWrapper, IObjectWrapper firstMapWrapper,
            IObjectWrapper secondMapWrapper) {
        // Both unwrapped objects must be HashMaps, or these casts throw ClassCastException before
        // the mapper is called.
        HashMap firstMap = (HashMap) ObjectWrapper.unwrap(firstMapWrapper);
        HashMap secondMap = (HashMap) ObjectWrapper.unwrap(secondMapWrapper);
        this.a.a((View) ObjectWrapper.unwrap(viewWrapper), firstMap, secondMap);
    }

    @Override
    public final void c(IObjectWrapper viewWrapper) {
        this.a.b((View) ObjectWrapper.unwrap(viewWrapper));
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
    public final IObjectWrapper k() {
        // Wrapping only a non-null view keeps null as the answer when the mapper has no view; n()
        // does the same for its own view.
        View view = this.a.d();
        return view == null ? null : ObjectWrapper.wrap(view);
    }

    @Override
    public final bsv l() {
        // Calls g() twice, so a null result from g() gives null instead of calling a() on it.
        return this.a.g() != null ? this.a.g().a() : null;
    }

    @Override
    public final IObjectWrapper n() {
        View view = this.a.f();
        return view == null ? null : ObjectWrapper.wrap(view);
    }

    @Override
    public final bz m() {
        return null;
    }

    @Override
    public final IObjectWrapper o() {
        return null;
    }
}
