package com.quick.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.quick.navigation.ads.AdCache;
import com.quick.navigation.bean.Index;
import com.quick.navigation.config.AppPreferences;
import com.quick.navigation.ui.MainActivity;
import com.quick.navigation.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    @Test // the splash stores the server's Index, waits out its countdown, opens Main, which shows the splash's interstitial
    public void splashOpensMain() throws Exception {
        Activity splash = startSplash();
        waitFor(() -> AdCache.getInstance().getShowingAd() != null);
        Index index = AppPreferences.getInstance().getIndex();
        assertEquals("http://app.example/api", index.url);
        assertEquals(1, index.showAd);
        assertEquals(List.of("1234567890_0987654321", "ca-app-pub-0000000000000000/0000000018"), index.banner);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        advance(11000);
        assertTrue(follow(splash) instanceof MainActivity);
        assertTrue(splash.isFinishing());
        assertNull(AdCache.getInstance().getShowingAd());
    }

    @Test // without the Index the splash does not open Main when its countdown ends
    public void splashWaitsForIndex() throws Exception {
        server.stop();
        Activity splash = startSplash();
        advance(11000);
        assertEquals("0s", ((TextView) splash.findViewById(R.id.splash_time)).getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    // A splash left before its countdown ends opens nothing later; an Index with a non-zero code
    // that comes before the countdown ends opens Main with pos -1.
    @Test
    public void countdownStopsWithSplashAndKeepsFailure() throws Exception {
        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> AppPreferences.getInstance().getIndex() != null);
        left.get().onBackPressed();
        left.pause().stop().destroy();
        advance(11000);
        assertNull(shadowOf(left.get()).getNextStartedActivity());
        server.stop();
        SplashActivity failed = (SplashActivity) startSplash();
        Index index = new Index();
        index.code = 1;
        index.banner = List.of();
        failed.onIndexLoaded(index);
        advance(11000);
        assertEquals(-1, shadowOf(failed).getNextStartedActivity().getIntExtra("pos", 0));
    }
}
