/*
 * Robolectric tests for ad display, which is driven by the in-memory Index. A null Index or showAd
 * 0 disables every entry point, and the banner id chooses the ad network. The AdCache singleton
 * records the interstitial queue, the ad showing and the ad loaded. index builds a one-banner
 * Index. Mapper returns fixed values and records what the adapter passes back to it, while Closes
 * logs which network's close callback fired. Each test calls advance(0) after starting loads and
 * before checking results.
 */
package com.quick.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.mediation.h;
import com.google.android.gms.ads.mediation.l;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.at;
import com.google.android.gms.internal.ads.ll;
import com.quick.navigation.ads.AdCache;
import com.quick.navigation.ads.AdDisplay;
import com.quick.navigation.ads.FacebookNativeAd;
import com.quick.navigation.bean.Index;
import com.quick.navigation.config.AppPreferences;
import com.quick.navigation.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdsTest extends AppTestSupport {

    /**
     * cache is the shared AdCache singleton, so its queue size and its showing and loaded ads
     * reflect what the code under test stored there.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final AdCache cache = AdCache.getInstance();

    @Test // the app's placements load into their containers and queue interstitials
    public void appPlacementsLoad() throws Exception {
        MainActivity main = launch();
        // Launching the main screen by itself must queue at least one interstitial.
        assertTrue(cache.getQueueSize() > 0);
        ((BottomNavigationBar) main.findViewById(R.id.main_bottom_navigation_bar)).selectTab(2);
        advance(0);
        assertTrue(((ViewGroup) main.findViewById(R.id.mine_ad_native)).getChildAt(0) instanceof AdView);
    }

    @Test // a banner fills and reveals its container; no interstitial load starts with two queued
    public void placementRules() {
        // Even with the underscore id 1_2, placement 1 is expected to put an AdMob AdView in the
        // box.
        AppPreferences.getInstance().setIndex(index(1, "1_2"));
        FrameLayout box = new FrameLayout(app);
        // The box starts GONE, so the test can see placement 1 make it visible.
        box.setVisibility(View.GONE);
        AdDisplay.showPlacement1(app, box);
        // Three interstitial requests with a pass after each one. The queue must stop at two, so
        // the third adds nothing.
        for (int i = 0; i < 3; i++) {
            AdDisplay.showPlacement13(app);
            advance(0);
        }
        assertTrue(box.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, box.getVisibility());
        assertEquals(2, cache.getQueueSize());
    }

    @Test // no Index or showAd 0 turns all ads off
    public void adsOff() {
        FrameLayout box = new FrameLayout(app);
        // Both ways of turning ads off run every entry point before the single pass, so a load
        // started by either one would show up in the checks below.
        for (Index index : new Index[]{null, index(0, "1_2")}) {
            AppPreferences.getInstance().setIndex(index);
            AdDisplay.showPlacement1(app, box);
            AdDisplay.showPlacement13(app);
            AdDisplay.showBanner(app);
            AdDisplay.showPlacement12(app);
        }
        advance(0);
        assertEquals(0, box.getChildCount());
        assertEquals(0, cache.getQueueSize());
        assertNull(cache.getShowingAd());
        assertNull(cache.getLoadedAd());
    }

    @Test // banner ids with "_" load through Facebook, others through AdMob; each slot is shown once
    public void bannerNetworksAndSlotsShownOnce() {
        // With a ca-app-pub id, the banner entry point ends with an AdMob interstitial as the
        // showing ad.
        AppPreferences.getInstance().setIndex(index(1, "ca-app-pub-1/2"));
        AdDisplay.showBanner(app);
        advance(0);
        assertTrue(cache.getShowingAd() instanceof com.google.android.gms.ads.InterstitialAd);
        // With the underscore id, showBanner and placement 12 must leave a Facebook interstitial
        // showing and an AdMob one loaded.
        AppPreferences.getInstance().setIndex(index(1, "1_2"));
        AdDisplay.showBanner(app);
        AdDisplay.showPlacement12(app);
        advance(0);
        assertTrue(cache.getShowingAd() instanceof InterstitialAd);
        assertTrue(cache.getLoadedAd() instanceof com.google.android.gms.ads.InterstitialAd);
        Closes closes = new Closes();
        // Closes is passed as both listeners for two rounds. The log FA means the Facebook showing
        // ad closed once and the AdMob loaded ad closed once, so the second round showed nothing
        // again.
        for (int i = 0; i < 2; i++) {
            AdDisplay.showActiveAd(closes, closes);
            AdDisplay.showLoadedAd(closes, closes);
        }
        advance(0);
        assertEquals("FA", closes.log.toString());
    }

    @Test // a Facebook native ad fills its container with ad_native_facebook's views
    public void facebookNativeAdFillsContainer() {
        FrameLayout box = new FrameLayout(app);
        // The id is passed in directly, so no Index is needed for this path.
        FacebookNativeAd.loadNativeAd(app, "1_2", box);
        advance(0);
        assertTrue(box.getChildAt(0) instanceof NativeAdLayout);
        // The expected texts, in view order, include the id 1_2, which ties them to the ad loaded
        // here.
        assertEquals(List.of("Ad 1_2", "Sponsored", "Ad network", "About ad 1_2", "Open"), texts(box));
    }

    @Test // l keeps a native ad's assets as given
    public void nativeAdHoldsAssets() {
        l ad = new l();
        List<NativeAd.Image> images = new ArrayList<>();
        ad.a("Title");
        ad.a(images);
        // The assertion below uses a delta of 0, so exactly 4.5 must come back.
        ad.a(4.5);
        assertEquals("Title", ad.a());
        // assertSame requires the very list passed in, not an equal copy.
        assertSame(images, ad.b());
        assertEquals(4.5, ad.g(), 0);
        assertNull(ad.d());
    }

    @Test // ll passes the mapper's values on: images as at, null icon and view as null, views and maps unwrapped
    public void mapperAdapterForwards() {
        View view = new View(app);
        // first holds the test view under key a and second is empty, so the identity checks below
        // can tell the two maps apart.
        Map<String, View> first = new HashMap<>(Map.of("a", view));
        Map<String, View> second = new HashMap<>();
        Mapper mapper = new Mapper(view);
        ll adapter = new ll(mapper);
        assertEquals("Title", adapter.a());
        // Mapper.j supplies exactly one image, so exactly one element is expected back.
        assertEquals(1, adapter.b().size());
        assertTrue(adapter.b().get(0) instanceof at);
        assertNull(adapter.d());
        assertNull(adapter.k());
        // n() must hand back Mapper.f's view, wrapped, and unwrapping it must give the same
        // instance.
        assertSame(view, ObjectWrapper.unwrap(adapter.n()));
        // The view and maps go in wrapped; assertSame on got proves Mapper received the original
        // objects.
        adapter.a(ObjectWrapper.wrap(view), ObjectWrapper.wrap(first), ObjectWrapper.wrap(second));
        assertSame(view, mapper.got[0]);
        assertSame(first, mapper.got[1]);
        assertSame(second, mapper.got[2]);
    }

    /**
     * Only showAd and a single banner id are set; code and url stay at their defaults.
     */
    private static Index index(int showAd, String banner) {
        Index index = new Index();
        index.showAd = showAd;
        index.banner = List.of(banner);
        return index;
    }

    /**
     * Returns a fixed title, one image and the given view, and stores the three arguments of
     * a(View, Map, Map) in got for the identity checks.
     */
    private static class Mapper extends h {
        final View view;
        final Object[] got = new Object[3];

        Mapper(View view) {
            this.view = view;
        }

        @Override
        public String i() {
            return "Title";
        }

        @Override
        public List<NativeAd.Image> j() {
            // One image with no drawable, Uri.EMPTY and scale 1: enough to be counted, but
            // carrying no content.
            return List.of(new NativeAd.Image() {
                public android.graphics.drawable.Drawable getDrawable() {
                    return null;
                }

                public Uri getUri() {
                    return Uri.EMPTY;
                }

                public double getScale() {
                    return 1;
                }
            });
        }

        @Override
        public View f() {
            return view;
        }

        @Override
        public void a(View v, Map<String, View> viewMap, Map<String, View> otherViewMap) {
            got[0] = v;
            got[1] = viewMap;
            got[2] = otherViewMap;
        }
    }

    /**
     * Serves as both the AdMob AdListener and the Facebook InterstitialAdListener. It logs A for
     * an AdMob close and F for a Facebook dismissal, and every other callback does nothing.
     */
    private static class Closes extends AdListener implements InterstitialAdListener {
        final StringBuilder log = new StringBuilder();

        @Override
        public void onAdClosed() {
            log.append('A');
        }

        public void onInterstitialDismissed(Ad ad) {
            log.append('F');
        }

        public void onError(Ad ad, AdError error) {
        }

        public void onAdLoaded(Ad ad) {
        }

        public void onAdClicked(Ad ad) {
        }

        public void onLoggingImpression(Ad ad) {
        }

        public void onInterstitialDisplayed(Ad ad) {
        }
    }
}
