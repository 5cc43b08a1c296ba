/*
 * Binds AppListActivity's toolbar, installed-app list, refresh layout and ad container from the
 * inflated view, and unbind() sets all four back to null. A second unbind() throws because target
 * has already been cleared.
 */
package com.quick.navigation.ui.applist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quick.navigation.R;

public class AppListActivity_ViewBinding implements Unbinder {
  private AppListActivity target;

  @UiThread
  public AppListActivity_ViewBinding(AppListActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is absent or the view has another
    // class, so a layout missing any of these views stops binding right away.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.app_list_toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerViewNormal = Utils.findRequiredViewAsType(source, R.id.app_list_recycler_view, "field 'recyclerViewNormal'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.app_list_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.app_list_ad, "field 'adView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerViewNormal = null;
    target.refreshLayout = null;
    target.adView = null;
  }
}
