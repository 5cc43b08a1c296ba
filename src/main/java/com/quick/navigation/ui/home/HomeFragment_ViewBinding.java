/*
 * Binds a HomeFragment's views from its inflated layout and releases them later. The constructor
 * finds the refresh layout, the list and the help image by id, and sends clicks on the help image
 * to the fragment's click method. unbind is meant to run once after construction; it nulls the
 * fragment's fields and detaches the listener.
 */
package com.quick.navigation.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quick.navigation.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View homeHelpView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.home_recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.home_help, "field 'imageView' and method 'click'");
    target.imageView = Utils.castView(view, R.id.home_help, "field 'imageView'", ImageView.class);
    homeHelpView = view;
    // Debounced, so taps that arrive almost together reach click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.imageView = null;

    // The listener holds the fragment, so it is removed along with the stored view reference.
    homeHelpView.setOnClickListener(null);
    homeHelpView = null;
  }
}
