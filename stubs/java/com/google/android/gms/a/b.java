// Stand-in for the Google Mobile Ads SDK type, used here because ad services are not rebuilt.
package com.google.android.gms.a;

public final class b {

    private static final class Wrapper implements a_2 {
        private final Object object;

        Wrapper(Object object) {
            this.object = object;
        }
    }

    public static a_2 a(Object object) {
        return new Wrapper(object);
    }

    public static Object a(a_2 wrapper) {
        return wrapper == null ? null : ((Wrapper) wrapper).object;
    }
}
