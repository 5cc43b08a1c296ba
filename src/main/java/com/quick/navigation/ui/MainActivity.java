/*
 * Hosts a three-tab bottom navigation bar and swaps one fragment per tab inside main_frame_layout.
 * Each fragment is created the first time its tab is selected and added under a fixed tag. After
 * that it is only hidden or shown, so a tab keeps its state while another tab is open. onCreate
 * looks the tags up again, so restored fragments are reused. The back key goes through an
 * interstitial whose close callback opens an exit dialog, and only that dialog's ok button
 * finishes the activity.
 */
package com.quick.navigation.ui;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdExtendedListener;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.quick.navigation.R;
import com.quick.navigation.ads.AdDisplay;
import com.quick.navigation.ui.home.HomeFragment;
import com.quick.navigation.ui.mine.MineFragment;
import com.quick.navigation.ui.ranking.RankingFragment;

public class MainActivity extends AppCompatActivity {

    @BindView(R.id.main_bottom_navigation_bar)
    BottomNavigationBar navigationBar;

    /**
     * Each of these stays null until its tab is first shown or the fragment manager restores it;
     * showFragment assigns it when it adds the fragment.
     */
    private HomeFragment homeFragment;
    private RankingFragment rankingFragment;
    private MineFragment mineFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // After a recreation the fragment manager has restored the tabs' fragments already.
        homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("home");
        rankingFragment = (RankingFragment) getSupportFragmentManager().findFragmentByTag("ranking");
        mineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag("mine");

        // The casts give each null argument an explicit listener type, so no listener is passed to
        // this call.
        AdDisplay.showActiveAd((InterstitialAdListener) null, (AdListener) null);
        AdDisplay.showPlacement12(this);

        // Mode, colors and all three items must be set before initialise() below, which builds the
        // bar from them.
        navigationBar.setMode(BottomNavigationBar.MODE_DEFAULT).setActiveColor(R.color.item_bar_selected_color).setInActiveColor(R.color.item_bar_normal_color);
        // The order of the items fixes the positions that showFragment receives: 0 home, 1
        // ranking, 2 mine.
        navigationBar.addItem(new BottomNavigationItem(R.mipmap.ic_home_selected, getString(R.string.main_home))
                .setInactiveIconResource(R.mipmap.ic_home_normal))
                .addItem(new BottomNavigationItem(R.mipmap.ic_ranking_selected, getString(R.string.main_ranking))
                        .setInactiveIconResource(R.mipmap.ic_ranking_normal))
                .addItem(new BottomNavigationItem(R.mipmap.ic_mine_selected, getString(R.string.main_mine))
                        .setInactiveIconResource(R.mipmap.ic_mine_normal))
                .initialise();

        // Only onTabSelected changes the visible fragment; the other two are left empty on purpose.
        navigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                showFragment(position);
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }

        });
        // 初始化展示Fragment
        showFragment(0);
    }

    /**
     * Builds one transaction that hides every existing fragment and then shows or adds the one for
     * position, so at most one tab's fragment is visible after the commit. For example, the first
     * tap on tab 1 hides home, creates a RankingFragment and adds it with tag "ranking"; a later
     * tap on tab 1 only shows it. A position other than 0, 1 or 2 leaves all fragments hidden.
     */
    private void showFragment(int position) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // 隐藏所有Fragment
        if (this.homeFragment != null) {
            fragmentTransaction.hide(this.homeFragment);
        }
        if (this.rankingFragment != null) {
            fragmentTransaction.hide(this.rankingFragment);
        }
        if (this.mineFragment != null) {
            fragmentTransaction.hide(this.mineFragment);
        }

        switch (position) {
            case 0:
                if (homeFragment!= null){
                    fragmentTransaction.show(homeFragment);
                }else {
                    homeFragment = new HomeFragment();
                    // This tag must match the one looked up in onCreate, or a recreated activity
                    // would add a second home fragment.
                    fragmentTransaction.add(R.id.main_frame_layout, homeFragment, "home");
                }
                break;
            case 1:
                if (rankingFragment != null) {
                    fragmentTransaction.show(rankingFragment);
                } else {
                    rankingFragment = new RankingFragment();
                    fragmentTransaction.add(R.id.main_frame_layout, rankingFragment, "ranking");
                }
                break;
            case 2:
                if (mineFragment != null) {
                    fragmentTransaction.show(mineFragment);
                } else {
                    mineFragment = new MineFragment();
                    fragmentTransaction.add(R.id.main_frame_layout, mineFragment, "mine");
                }
                break;
        }

        // commit() schedules the transaction, so the hides and the show take effect together when
        // it runs.
        fragmentTransaction.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, so the activity never closes directly. The exit
        // dialog appears only when the second listener's onAdClosed() runs.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            // Every callback of this first listener is left empty.
            AdDisplay.showLoadedAd(new InterstitialAdExtendedListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onInterstitialActivityDestroyed() {
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }
            }, new AdListener() {
                @Override
                public void onAdClosed() {
                    // The dialog opens first, and then the same placement used in onCreate is
                    // requested again.
                    showExitDialog();
                    AdDisplay.showPlacement12(MainActivity.this);
                }
            });
            return true;
        }
        // Keys other than back get the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The button roles are swapped against their labels. The positive button shows the cancel text
     * and only dismisses, while the negative button shows the ok text and finishes the activity.
     */
    private void showExitDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.prompt))
                .setMessage(getString(R.string.exit_program))
                .setPositiveButton(getString(R.string.cancel), null)
                .setNegativeButton(getString(R.string.ok), (di, i) -> {
                    finish();
                })
                .create();
        // An AlertDialog has no buttons until it is shown, so the tint is applied from the show
        // listener and not right after create().
        dialog.setOnShowListener(di -> tintPositiveButton(dialog, di));
        dialog.show();
    }

    /**
     * Colors the positive button, the one labelled cancel, red.
     */
    private static void tintPositiveButton(AlertDialog dialog, DialogInterface di) {
        int color = Color.RED;
        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        button.setTextColor(color);
    }

}
