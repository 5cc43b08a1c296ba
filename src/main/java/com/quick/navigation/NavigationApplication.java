package com.quick.navigation;

import android.app.Application;

import com.quick.navigation.ads.AdRegistry;
import com.quick.navigation.config.AppPreferences;
import com.quick.navigation.network.NetworkModel;

import org.litepal.LitePal;

public class NavigationApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppPreferences.init(this);
        LitePal.initialize(this);
        NetworkModel.init(this);
        AdRegistry.getInstance().initAds(this);
    }
}
