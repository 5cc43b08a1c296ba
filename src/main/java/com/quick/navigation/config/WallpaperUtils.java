/*
 * Sets the device wallpaper from a bitmap for the home screen, the lock screen or both. All three
 * go through one private helper, which picks the API by SDK level. The helper prints an
 * IOException and does not throw it, so callers get no failure signal.
 */
package com.quick.navigation.config;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import java.io.IOException;

public class WallpaperUtils {

    public static void setHomeWallpaper(Context context, Bitmap bitmap) {
        setWallpaper(context, bitmap, WallpaperManager.FLAG_SYSTEM);
    }

    public static void setLockWallpaper(Context context, Bitmap bitmap) {
        setWallpaper(context, bitmap, WallpaperManager.FLAG_LOCK);
    }

    public static void setBothWallpapers(Context context, Bitmap bitmap) {
        setWallpaper(context, bitmap, WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK);
    }

    /**
     * Below API 24 there is one wallpaper, so the flags are ignored there.
     */
    private static void setWallpaper(Context context, Bitmap bitmap, int which) {
        try {
            WallpaperManager manager = WallpaperManager.getInstance(context);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The null crop hint uses the whole bitmap, true allows backup, and which picks
                // the home screen, the lock screen or both.
                manager.setBitmap(bitmap, null, true, which);
            } else {
                manager.setBitmap(bitmap);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
