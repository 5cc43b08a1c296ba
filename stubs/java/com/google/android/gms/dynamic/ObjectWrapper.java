// Stand-in for the Google Mobile Ads SDK type, used here because ad services are not rebuilt.
package com.google.android.gms.dynamic;

public final class ObjectWrapper {

    private static final class Wrapper implements IObjectWrapper {
        private final Object object;

        Wrapper(Object object) {
            this.object = object;
        }
    }

    public static IObjectWrapper wrap(Object object) {
        return new Wrapper(object);
    }

    public static Object unwrap(IObjectWrapper wrapper) {
        return wrapper == null ? null : ((Wrapper) wrapper).object;
    }
}
