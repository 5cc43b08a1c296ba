/*
 * Process-wide settings store. init builds the single instance over a private SharedPreferences
 * file and keeps the application context, so no activity is held. Token, avatar and nickname are
 * written with apply, which updates the in-memory copy at once and writes to disk later, so a read
 * right after a set sees the new value. The device id and the language are looked up on every
 * call, not stored.
 */
package com.quick.navigation.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.quick.navigation.R;
import com.quick.navigation.bean.Index;

import java.util.Locale;

/**
 * App settings kept in SharedPreferences; the Index lives in memory only, null until stored.
 */
public class AppPreferences {
    private static AppPreferences instance;

    private final Context context;
    private final SharedPreferences preferences;
    private Index index;

    private AppPreferences(Context context) {
        this.context = context.getApplicationContext();
        preferences = this.context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // Each call replaces the instance, which drops any Index held by the earlier one.
        instance = new AppPreferences(context);
    }

    public static AppPreferences getInstance() {
        // Null until init has run.
        return instance;
    }

    public Index getIndex() {
        return index;
    }

    public void setIndex(Index index) {
        this.index = index;
    }

    public void setToken(String token) {
        preferences.edit().putString("token", token).apply();
    }

    /**
     * An index into Defaults.avatarResIds.
     */
    public int getAvatar() {
        // With nothing stored it returns 0, which selects the first avatar.
        return preferences.getInt("avatar", 0);
    }

    public void setAvatar(int avatar) {
        preferences.edit().putInt("avatar", avatar).apply();
    }

    public String getNickname(Context context) {
        // The fallback string comes from the caller's context resources. A stored value wins even
        // when it is empty.
        return preferences.getString("nickname", context.getString(R.string.default_nickname));
    }

    public void setNickname(String nickname) {
        preferences.edit().putString("nickname", nickname).apply();
    }

    public String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
