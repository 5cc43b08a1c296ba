/*
 * Loads an Audience Network native ad and, when it arrives, builds its view inside the given
 * container. A NativeAdLayout wraps the inflated ad_native_facebook layout, the AdChoices view
 * goes into its slot, and the text views are filled from the ad. The layout is then registered
 * with the ad so the SDK can track clicks and impressions. Errors and the other events only reach
 * log, whose body is empty.
 */
package com.quick.navigation.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.quick.navigation.R;

import java.util.ArrayList;
import java.util.List;

public class FacebookNativeAd {

    public static void loadNativeAd(Context context, String unitId, ViewGroup container) {
        NativeAd nativeAd = new NativeAd(context, unitId);

        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Callbacks for any other ad object are ignored, so only the instance created
                // above is rendered.
                if (nativeAd != ad) {
                    return;
                }

                // inflate ad layouts and add to the container
                nativeAd.unregisterView();
                // Each load appends a new layout to the container and removes nothing, so two
                // loads into one container show two ads stacked.
                NativeAdLayout adView = new NativeAdLayout(context);
                // Matches the parent's width and wraps the content's height.
                adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                container.addView(adView);
                LayoutInflater inflater = LayoutInflater.from(context);
                // attachToRoot is false so the inflated LinearLayout itself is returned. With
                // true, inflate would return adView and the LinearLayout cast would fail, so the
                // view is added on the next line instead.
                LinearLayout llAd = (LinearLayout) inflater.inflate(R.layout.ad_native_facebook, adView, false);
                adView.addView(llAd);
                LinearLayout adChoicesContainer = llAd.findViewById(R.id.ad_choices_container);
                // AdOptionsView needs both the ad and its NativeAdLayout. The choices container is
                // cleared first so this view is the only child, at index 0.
                AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, adView);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);

                // find ad unit views by id's
                AdIconView adIcon = llAd.findViewById(R.id.native_ad_icon);
                // Each id must exist in ad_native_facebook with the view type assigned here, or
                // the assignments or the setText calls below fail.
                TextView title = llAd.findViewById(R.id.native_ad_title);
                MediaView adMedia = llAd.findViewById(R.id.native_ad_media);
                TextView socialContext = llAd.findViewById(R.id.native_ad_social_context);
                TextView description = llAd.findViewById(R.id.native_ad_body);
                TextView sponsor = llAd.findViewById(R.id.native_ad_sponsored_label);
                Button callToAction = llAd.findViewById(R.id.native_ad_call_to_action);

                // set ad unit view content
                title.setText(nativeAd.getAdvertiserName());
                description.setText(nativeAd.getAdBodyText());
                socialContext.setText(nativeAd.getAdSocialContext());
                // INVISIBLE instead of GONE keeps the button's space in the layout when the ad has
                // no call to action; its text is set either way.
                callToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                callToAction.setText(nativeAd.getAdCallToAction());
                sponsor.setText(nativeAd.getSponsoredTranslation());

                // title and call-to-action views handed to the ad with its layout
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(title);
                clickableViews.add(callToAction);

                // The media and icon views are passed so the SDK fills them with the ad's image
                // and icon; the unregisterView call above drops any earlier registration first.
                nativeAd.registerViewForInteraction(llAd, adMedia, adIcon, clickableViews);
            }

            @Override
            public void onError(Ad ad, AdError error) {
                // Nothing is added to the container on error, since views are built only in
                // onAdLoaded.
                log("FacebookNativeAd", "onError----->" + error.getErrorMessage() + "------" + ad.getPlacementId());
            }

            @Override
            public void onAdClicked(Ad ad) {
                log("FacebookNativeAd", "onAdClicked----->" + ad.getPlacementId());
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                log("FacebookNativeAd", "onLoggingImpression----->" + ad.getPlacementId());
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                log("FacebookNativeAd", "onMediaDownloaded----->" + ad.getPlacementId());
            }
        });

        nativeAd.loadAd();
    }

    private static void log(String tag, Object msg) {
    }
}
