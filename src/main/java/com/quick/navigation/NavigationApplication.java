/*
 * Sets up process-wide state once at app start: stored preferences, then the LitePal database,
 * then ads.
 */
package com.quick.navigation;

import android.app.Application;

import com.quick.navigation.ads.AdRegistry;
import com.quick.navigation.config.AppPreferences;

import org.litepal.LitePal;

public class NavigationApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // AppPreferences.getInstance() returns null until this has run.
        AppPreferences.init(this);
        LitePal.initialize(this);
        AdRegistry.getInstance().initAds(this);
    }
}
