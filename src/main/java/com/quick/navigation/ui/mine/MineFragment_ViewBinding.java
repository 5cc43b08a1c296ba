/*
 * Binds MineFragment's avatar, nickname and ad container from the inflated layout. Clicks on the
 * avatar and the nickname both go to the fragment's single click method, which receives the tapped
 * view. The two clickable views are kept so unbind can detach their listeners; unbind may run
 * once, after which the fragment's bound fields are null.
 */
package com.quick.navigation.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quick.navigation.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View avatarView;

  private View nicknameView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws if the id is missing from the layout; the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.mine_avatar, "field 'avatar' and method 'click'");
    target.avatar = Utils.castView(view, R.id.mine_avatar, "field 'avatar'", CircleImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_nickname, "field 'nickname' and method 'click'");
    target.nickname = Utils.castView(view, R.id.mine_nickname, "field 'nickname'", TextView.class);
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The ad container has no click handler, so only its field is bound and no view is stored.
    target.adNative = Utils.findRequiredViewAsType(source, R.id.mine_ad_native, "field 'adNative'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.nickname = null;
    target.adNative = null;

    // The listeners hold the fragment, so both are removed along with the stored views.
    avatarView.setOnClickListener(null);
    avatarView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
  }
}
