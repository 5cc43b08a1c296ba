// Stand-in for the Google Mobile Ads SDK type, used here because ad services are not rebuilt.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class g {
    private String unitId;
    private a_2 listener;

    public g(Context context) {
    }

    public void a(String unitId) {
        this.unitId = unitId;
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public void a(c request) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a());
    }

    public void a() {
        new Handler(Looper.getMainLooper()).post(() -> listener.c());
    }
}
