/*
 * Shows the user's avatar and nickname from app preferences on the profile screen, along with a
 * native ad. Tapping either one shows an ad placement and opens the nickname and avatar editor
 * with request code 1. When the editor returns result code 11, both views are reloaded from
 * preferences.
 */
package com.quick.navigation.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quick.navigation.R;
import com.quick.navigation.ads.AdDisplay;
import com.quick.navigation.base.BaseFragment;
import com.quick.navigation.base.BasePresenter;
import com.quick.navigation.config.AppPreferences;
import com.quick.navigation.config.Defaults;
import com.quick.navigation.ui.edit.EditNicknameAvatarActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment extends BaseFragment implements MineView {

    @BindView(R.id.mine_avatar)
    CircleImageView avatar;

    @BindView(R.id.mine_ad_native)
    RelativeLayout adNative;

    @BindView(R.id.mine_nickname)
    TextView nickname;

    @Override
    public BasePresenter createPresenter() {
        // Delegates to newPresenter, so a subclass can supply another presenter by overriding that
        // public method.
        return newPresenter();
    }

    @OnClick({R.id.mine_avatar, R.id.mine_nickname})
    public void click(View view) {
        AdDisplay.showPlacement16(getContext());
        startActivityForResult(new Intent(getContext(), EditNicknameAvatarActivity.class), 1);
    }

    public MinePresenter newPresenter() {
        return new MinePresenter();
    }

    @Override
    protected void initViews() {
        // The stored avatar value is used as an index into Defaults.avatarResIds, so it must lie
        // within that array's bounds.
        Glide.with(this).load(Defaults.avatarResIds[AppPreferences.getInstance().getAvatar()]).into(avatar);
        nickname.setText(AppPreferences.getInstance().getNickname(getContext()));
        AdDisplay.showPlacement6(getContext(),adNative);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match: 1 is the code this fragment used to launch the editor, and 11 is
        // the result code taken to mean a change; any other result leaves the views as they were.
        if (resultCode == 11 && requestCode == 1) {
            Glide.with(this).load(Defaults.avatarResIds[AppPreferences.getInstance().getAvatar()]).into(avatar);
            nickname.setText(AppPreferences.getInstance().getNickname(getContext()));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }
}
