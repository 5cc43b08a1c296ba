// Stand-in for the Facebook Audience Network SDK type, used here because ad services are not rebuilt.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class n implements a_2 {
    private final String placementId;
    private p listener;

    public n(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void a(p listener) {
        this.listener = listener;
    }

    public void h() {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(this));
    }

    public void s() {
    }

    public boolean j() {
        return true;
    }

    public String l() {
        return "Ad " + placementId;
    }

    public String m() {
        return "About ad " + placementId;
    }

    public String n() {
        return "Open";
    }

    public String o() {
        return "Ad network";
    }

    public String p() {
        return "Sponsored";
    }

    public void a(View view, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(v -> listener.b(this));
        }
    }
}
