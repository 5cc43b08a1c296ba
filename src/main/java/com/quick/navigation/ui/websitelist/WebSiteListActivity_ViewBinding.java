/*
 * ButterKnife binding for WebSiteListActivity. The constructor looks up the toolbar, recycler view
 * and ad container by id and stores them in the activity's fields, throwing if any is missing or
 * of another type. unbind nulls them once and throws on a second call. No click handlers are bound
 * here; the activity wires its own listeners.
 */
package com.quick.navigation.ui.websitelist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.quick.navigation.R;

public class WebSiteListActivity_ViewBinding implements Unbinder {
    private WebSiteListActivity target;

    @UiThread
    public WebSiteListActivity_ViewBinding(WebSiteListActivity target, View source) {
        this.target = target;

        target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.website_list_toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.website_list_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.adView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.website_list_ad, "field 'adView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebSiteListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.adView = null;
    }
}
