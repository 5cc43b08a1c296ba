package com.quick.navigation.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.n;
import com.facebook.ads.p;
import com.quick.navigation.R;

import java.util.ArrayList;
import java.util.List;

public class FacebookNativeAd {

    /**
     * Once the ad loads, its views are built into the container. A failed load is only logged and
     * leaves the container unchanged.
     */
    public static void loadNativeAd(Context context, String unitId, ViewGroup container) {
        n nativeAd = new n(context, unitId);

        nativeAd.a(new p() {
            @Override
            public void a(com.facebook.ads.a_2 ad) {
                // Ignores load events for any ad object other than the one created here.
                if (nativeAd != ad) {
                    return;
                }

                // inflate ad layouts and add to the container
                nativeAd.s();
                NativeAdLayout adView = new NativeAdLayout(context);
                adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // A new NativeAdLayout is added on every load, so repeated calls with the same
                // container stack several ads in it.
                container.addView(adView);
                LayoutInflater inflater = LayoutInflater.from(context);
                // attachToRoot is false, so layout params come from adView while the inflated view
                // is added by hand on the next line.
                LinearLayout llAd = (LinearLayout) inflater.inflate(R.layout.ad_native_facebook, adView, false);
                adView.addView(llAd);
                LinearLayout adChoicesContainer = llAd.findViewById(R.id.ad_choices_container);
                AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, adView);
                // Cleared first so the choices container holds only this AdOptionsView, at index
                // 0.
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);

                // find ad unit views by id's
                AdIconView adIcon = llAd.findViewById(R.id.native_ad_icon);
                TextView title = llAd.findViewById(R.id.native_ad_title);
                MediaView adMedia = llAd.findViewById(R.id.native_ad_media);
                TextView socialContext = llAd.findViewById(R.id.native_ad_social_context);
                TextView description = llAd.findViewById(R.id.native_ad_body);
                TextView sponsor = llAd.findViewById(R.id.native_ad_sponsored_label);
                Button callToAction = llAd.findViewById(R.id.native_ad_call_to_action);

                // set ad unit view content
                title.setText(nativeAd.l());
                description.setText(nativeAd.m());
                socialContext.setText(nativeAd.o());
                // INVISIBLE instead of GONE keeps the button's space in the layout.
                callToAction.setVisibility(nativeAd.j() ? View.VISIBLE : View.INVISIBLE);
                callToAction.setText(nativeAd.n());
                sponsor.setText(nativeAd.p());

                // title and call-to-action views handed to the ad with its layout
                List<View> clickableViews = new ArrayList<>();
                // Only the title and the button go in this list; the media and icon views are
                // passed separately in the same call.
                clickableViews.add(title);
                clickableViews.add(callToAction);

                nativeAd.a(llAd, adMedia, adIcon, clickableViews);
            }

            @Override
            public void a(com.facebook.ads.a_2 ad, com.facebook.ads.b error) {
                log("FacebookNativeAd", "onError----->" + error.b() + "------" + ad.getPlacementId());
            }

            @Override
            public void b(com.facebook.ads.a_2 ad) {
                log("FacebookNativeAd", "onAdClicked----->" + ad.getPlacementId());
            }

            @Override
            public void c(com.facebook.ads.a_2 ad) {
                log("FacebookNativeAd", "onLoggingImpression----->" + ad.getPlacementId());
            }

            @Override
            public void d(com.facebook.ads.a_2 ad) {
                log("FacebookNativeAd", "onMediaDownloaded----->" + ad.getPlacementId());
            }
        });

        // The listener is set before this call starts the load, so the load event is not missed.
        nativeAd.h();
    }

    private static void log(String tag, Object msg) {
    }
}
