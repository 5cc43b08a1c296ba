/*
 * Builds unsaved App beans from the launcher entries that the package manager reports. Position,
 * id and showBtn are left at their defaults for the caller to fill.
 */
package com.quick.navigation.config;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.quick.navigation.bean.App;

import java.util.ArrayList;
import java.util.List;

public class InstalledAppLoader {

    /**
     * The launchable installed apps other than this one, each with its package name and label.
     */
    public static List<App> getInstalledApps(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<App> apps = new ArrayList<>();
        // A package with several launcher activities yields one App per activity. Because App
        // equality is by package name, those entries compare equal to each other.
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            String packageName = info.activityInfo.packageName;
            if (packageName.equals(context.getPackageName())) {
                continue;
            }
            App app = new App();
            app.setPackageName(packageName);
            app.setAppName(info.loadLabel(pm).toString());
            apps.add(app);
        }
        return apps;
    }
}
