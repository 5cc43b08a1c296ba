// Stand-in for the Google Mobile Ads SDK type, used here because ad services are not rebuilt.
package com.google.android.gms.internal.ads;

import android.os.Bundle;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.List;

public abstract class la {
    public abstract String a();

    public abstract List b();

    public abstract String c();

    public abstract ce d();

    public abstract String e();

    public abstract String f();

    public abstract void g();

    public abstract void a(IObjectWrapper viewWrapper);

    public abstract void b(IObjectWrapper viewWrapper);

    public abstract void a(IObjectWrapper viewWrapper, IObjectWrapper firstMapWrapper, IObjectWrapper secondMapWrapper);

    public abstract void c(IObjectWrapper viewWrapper);

    public abstract boolean h();

    public abstract boolean i();

    public abstract Bundle j();

    public abstract IObjectWrapper k();

    public abstract bsv l();

    public abstract IObjectWrapper n();

    public abstract bz m();

    public abstract IObjectWrapper o();
}
