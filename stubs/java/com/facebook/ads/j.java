// Stand-in for the Facebook Audience Network SDK type, used here because ad services are not rebuilt.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class j implements a_2 {
    private final String placementId;
    private l listener;

    public j(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void a(l listener) {
        this.listener = listener;
    }

    public void a() {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(this));
    }

    public void b() {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.d(this);
            listener.e(this);
        });
    }
}
