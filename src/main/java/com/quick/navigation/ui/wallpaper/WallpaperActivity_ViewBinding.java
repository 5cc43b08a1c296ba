/*
 * ButterKnife binding for WallpaperActivity. The constructor finds each annotated view in source,
 * casts it and stores it in the activity's fields, then wires the save and set-wallpaper buttons
 * to the activity's click method. unbind reverses this once, nulling the fields and detaching the
 * listeners, and throws if called again.
 */
package com.quick.navigation.ui.wallpaper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.github.chrisbanes.photoview.PhotoView;
import com.quick.navigation.R;

public class WallpaperActivity_ViewBinding implements Unbinder {
    private WallpaperActivity target;
    private View saveView;
    private View setWallpaperView;

    @UiThread
    public WallpaperActivity_ViewBinding(WallpaperActivity target, View source) {
        View view;
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so a layout change that drops one of these ids fails here at binding time.
        target.relativeLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.wallpaper_relative_layout, "field 'relativeLayout'", RelativeLayout.class);
        target.linearLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.wallpaper_linear_layout, "field 'linearLayout'", LinearLayout.class);
        target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.wallpaper_toolbar, "field 'toolbar'", Toolbar.class);
        target.photoView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.wallpaper_photo_view, "field 'photoView'", PhotoView.class);
        target.progressBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.wallpaper_progress_bar, "field 'progressBar'", ProgressBar.class);
        target.adView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.wallpaper_ad, "field 'adView'", RelativeLayout.class);
        // The button views are kept so unbind() can detach their listeners later.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.wallpaper_save, "method 'click'");
        saveView = view;
        // DebouncingOnClickListener drops a click that follows another before the main thread has
        // re-enabled clicks, so a fast double tap reaches click once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.wallpaper_set_wallpaper, "method 'click'");
        setWallpaperView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WallpaperActivity target = this.target;
        // target doubles as the bound flag: it is cleared before the fields, so a second unbind
        // fails instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.relativeLayout = null;
        target.linearLayout = null;
        target.toolbar = null;
        target.photoView = null;
        target.progressBar = null;
        target.adView = null;

        saveView.setOnClickListener(null);
        saveView = null;
        setWallpaperView.setOnClickListener(null);
        setWallpaperView = null;
    }
}
