package com.quick.navigation;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.bumptech.glide.Glide;
import com.quick.navigation.ads.AdCache;
import com.quick.navigation.config.AppPreferences;
import com.quick.navigation.stubserver.StubServer;
import com.quick.navigation.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as its host would: the stand-in server behind the JVM's proxy setting, activities
 * started from the intents the app sends, the main looper turned until the app has its answers.
 */
public abstract class AppTestSupport {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        server.useAsProxy();
        // Every device has an Android id; Robolectric's has none until the host gives one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // The ad cache outlives the app between tests in one sandbox.
        while (AdCache.getInstance().dequeue() != null) {
        }
        AdCache.getInstance().setShowingAd(null);
        AdCache.getInstance().setLoadedAd(null);
        // ButterKnife's click guard is static too: a test that ends inside it leaves clicks off.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void stopServer() {
        server.stop();
        // Glide keeps the app it first saw; each test has a new one.
        Glide.tearDown();
    }

    /** Starts the launcher activity that the manifest declares. */
    protected static Activity startSplash() throws ClassNotFoundException {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
    }

    /** Lets the splash get the Index and count down, then opens the screen it asks for. */
    protected static MainActivity openMain(Activity splash) throws ClassNotFoundException {
        waitFor(() -> AppPreferences.getInstance().getIndex() != null);
        advance(11000);
        return follow(splash);
    }

    /** The app from its launcher to the main screen with the first page of photos. */
    protected static MainActivity launch() throws ClassNotFoundException {
        MainActivity main = openMain(startSplash());
        RecyclerView home = main.findViewById(R.id.home_recycler_view);
        waitFor(() -> home.getAdapter().getItemCount() > 3);
        return main;
    }

    /** Turns the main looper until the condition holds, while the app's requests run. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /** Counts the list adapter's whole-list changes, one or more for each page the list shows. */
    protected static int[] changes(RecyclerView list) {
        int[] count = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                count[0]++;
            }
        });
        return count;
    }

    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the activity that the given activity asked for, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            fail("no activity started");
        }
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts of the visible TextViews under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
