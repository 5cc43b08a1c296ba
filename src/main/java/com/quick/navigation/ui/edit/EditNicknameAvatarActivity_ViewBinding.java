/*
 * Connects EditNicknameAvatarActivity's annotated fields to views in its layout and routes the
 * save button to its click method, in the form ButterKnife.bind uses. The constructor looks up the
 * four fields and fails if a required id is missing, then attaches a debouncing listener to the
 * save view. unbind may run only once: it nulls those fields and removes the listener.
 */
package com.quick.navigation.ui.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quick.navigation.R;

public class EditNicknameAvatarActivity_ViewBinding implements Unbinder {

	private EditNicknameAvatarActivity target;

	/**
	 * Kept so unbind can detach the click listener from the same view it was set on.
	 */
	private View saveView;

	@UiThread
	public EditNicknameAvatarActivity_ViewBinding(EditNicknameAvatarActivity target,
						      View source) {
		this.target = target;

		target.toolbar = Utils.findRequiredViewAsType(source, R.id.edit_userinfo_toolbar,
				"field 'toolbar'",
				Toolbar.class);
		target.nicknameEdit = Utils.findRequiredViewAsType(source, R.id.edit_userinfo_edittext,
				"field 'nicknameEdit'",
				EditText.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.edit_userinfo_recyclerview,
				"field 'recyclerView'",
				RecyclerView.class);
		target.adView = Utils.findRequiredViewAsType(source, R.id.edit_userinfo_banner_ad,
				"field 'adView'",
				ViewGroup.class);
		View view;
		view = Utils.findRequiredView(source, R.id.edit_userinfo_save, "method 'click'");
		saveView = view;
		// DebouncingOnClickListener ignores clicks that arrive in quick succession, so rapid taps
		// on save reach click only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.click();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		EditNicknameAvatarActivity target = this.target;
		// A second call throws, because the first call set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.nicknameEdit = null;
		target.recyclerView = null;
		target.adView = null;

		saveView.setOnClickListener(null);
		saveView = null;
	}
}
