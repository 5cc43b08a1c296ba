// Stand-in for the Google Mobile Ads SDK type, used here because ad services are not rebuilt.
package com.google.android.gms.internal.ads;

import android.os.Bundle;

import com.google.android.gms.a.a_2;

import java.util.List;

public abstract class la {
    public abstract String a();

    public abstract List b();

    public abstract String c();

    public abstract ce d();

    public abstract String e();

    public abstract String f();

    public abstract void g();

    public abstract void a(a_2 viewWrapper);

    public abstract void b(a_2 viewWrapper);

    public abstract void a(a_2 viewWrapper, a_2 firstMapWrapper, a_2 secondMapWrapper);

    public abstract void c(a_2 viewWrapper);

    public abstract boolean h();

    public abstract boolean i();

    public abstract Bundle j();

    public abstract a_2 k();

    public abstract bsv l();

    public abstract a_2 n();

    public abstract bz m();

    public abstract a_2 o();
}
