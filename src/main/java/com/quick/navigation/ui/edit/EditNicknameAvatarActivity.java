/*
 * Lets the user change the stored nickname and pick an avatar from a three-column grid, then saves
 * both through AppPreferences. onCreate builds one AvatarItem per entry in Defaults.avatarResIds
 * and gives the entry whose index equals the saved avatar a border width of 8, and every other
 * entry 0. onAvatarClick moves that border and records the tapped index in selectedAvatar. click
 * then stores selectedAvatar and the edited text and finishes with result code 11. The avatar is
 * saved as a grid position rather than a resource id, so the order of Defaults.avatarResIds
 * decides which image a saved value means.
 */
package com.quick.navigation.ui.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quick.navigation.R;
import com.quick.navigation.ads.AdDisplay;
import com.quick.navigation.config.AppPreferences;
import com.quick.navigation.config.Defaults;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class EditNicknameAvatarActivity extends AppCompatActivity {

	@BindView(R.id.edit_userinfo_toolbar)
	Toolbar toolbar;
	@BindView(R.id.edit_userinfo_edittext)
	EditText nicknameEdit;
	@BindView(R.id.edit_userinfo_recyclerview)
	RecyclerView recyclerView;
	@BindView(R.id.edit_userinfo_banner_ad)
	ViewGroup adView;

	/**
	 * Set to false once a valid save begins, so further taps before finish() takes effect write
	 * nothing again; an empty nickname leaves it true.
	 */
	private boolean canSave = true;
	private List<AvatarItem> avatarItems = new ArrayList<>();
	private int[] avatarIds = Defaults.avatarResIds;
	/**
	 * Read when the activity object is constructed, before onCreate runs. A saved value outside 0
	 * to length-1 matches no index in the loop below, so no avatar starts highlighted.
	 */
	private int selectedAvatar = AppPreferences.getInstance().getAvatar();
	private ItemAdapter avatarAdapter;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_nickname_avatar);
		ButterKnife.bind(this);

		AdDisplay.showNextAd();

		nicknameEdit.setText(AppPreferences.getInstance().getNickname(this));

		// Index i is the position the grid and the preferences both use, so the item at i gets the
		// border only when i equals the saved index.
		for (int i = 0; i < avatarIds.length; i++) {
			AvatarItem avatarItem = new AvatarItem();
			avatarItem.resId = avatarIds[i];
			if (i == selectedAvatar) {
				avatarItem.borderWidth = 8;
			}
			else {
				avatarItem.borderWidth = 0;
			}
			avatarItems.add(avatarItem);
		}

		// The screen width in pixels is passed so each cell can be one third of it, matching the
		// three spans of the grid layout manager set just below.
		avatarAdapter = new ItemAdapter(this, avatarItems,
				getResources().getDisplayMetrics().widthPixels);
		recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
		recyclerView.setAdapter(avatarAdapter);
		avatarAdapter.setOnItemClickListener((adapter, view, position) -> {
			onAvatarClick(adapter, view, position);
		});

		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		AdDisplay.showPlacement8(this, adView);
	}

	private void onAvatarClick(BaseQuickAdapter adapter, View view, int position) {
		// Every border is reset rather than only the previous one, so exactly one item shows the
		// width-8 border afterward; the whole list is then redrawn because any cell may have
		// changed.
		selectedAvatar = position;
		for (int i = 0; i < avatarItems.size(); i++) {
			avatarItems.get(i).borderWidth = 0;
		}
		avatarItems.get(position).borderWidth = 8;
		adapter.notifyDataSetChanged();
	}

	@OnClick(R.id.edit_userinfo_save)
	public void click() {
		if (canSave) {
			// An empty nickname only shows a toast and leaves canSave true, so the user can correct
			// it and save again.
			if (TextUtils.isEmpty(nicknameEdit.getText().toString())) {
				Toast.makeText(this, getString(R.string.nickname_null), Toast.LENGTH_SHORT).show();
			}
			else {
				canSave = false;
				// The avatar index and the nickname are written before returnResult finishes the
				// activity, so the caller sees the new values once it gets the result.
				AppPreferences.getInstance().setAvatar(selectedAvatar);
				AppPreferences.getInstance().setNickname(nicknameEdit.getText().toString());
				returnResult();
			}

		}
	}

	private void returnResult() {
		Intent intent = new Intent();
		// The caller receives result code 11 with an intent that carries no extras.
		setResult(11, intent);
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's up arrow closes the screen without saving; every menu item is reported as
		// handled because true is returned in all cases.
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return true;
	}

	/**
	 * Binds each AvatarItem into item_edit_avatar, forcing the cell width to avatarWidth / 3 and
	 * drawing the item's border on the round image. For example, a 1080-pixel-wide screen gives
	 * 360-pixel cells.
	 */
	public class ItemAdapter extends BaseQuickAdapter<AvatarItem, BaseViewHolder> {

		private Context context;
		private int avatarWidth;

		public ItemAdapter(Context context, List<AvatarItem> data, int avatarWidth) {
			super(R.layout.item_edit_avatar, data);
			this.context = context;
			this.avatarWidth = avatarWidth;
		}

		@Override
		protected void convert(BaseViewHolder helper, AvatarItem item) {
			LinearLayout layout = helper.getView(R.id.head_item_layout);
			ViewGroup.LayoutParams params = layout.getLayoutParams();
			// The width is set on every bind because recycled cells keep whatever layout params
			// they were given before.
			params.width = avatarWidth / 3;
			layout.setLayoutParams(params);
			CircleImageView imageView = helper.getView(R.id.head_item_image);
			imageView.setBorderWidth(item.borderWidth);
			// Glide loads the drawable by its resource id, so the same path serves every avatar.
			Glide.with(context).load(item.resId).into(imageView);
		}
	}

	/**
	 * Holds the state of one cell: the drawable resource id and the border width, which is 8 for
	 * the selected cell and 0 otherwise. The adapter reads both on each bind.
	 */
	private class AvatarItem {
		private int resId, borderWidth;
	}

}
