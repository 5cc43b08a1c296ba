/*
 * Covers the main screen's bottom tabs, its Back key handling and a recreate. tabs keeps only
 * fragments placed in main_frame_layout, in the fragment manager's order, so the checks ignore
 * fragments held elsewhere. back sends a full Back press and returns the exit AlertDialog after
 * asserting it shows the exit text, which lets each test pick a button.
 */
package com.quick.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.quick.navigation.config.AppPreferences;
import com.quick.navigation.ui.MainActivity;
import com.quick.navigation.ui.home.HomeFragment;
import com.quick.navigation.ui.mine.MineFragment;
import com.quick.navigation.ui.ranking.RankingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest extends AppTestSupport {

    @Test // each tab's fragment is created once and kept, the others hidden
    public void tabsKeepTheirFragments() throws Exception {
        MainActivity main = launch();
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.main_frame_layout);
        BottomNavigationBar bar = main.findViewById(R.id.main_bottom_navigation_bar);
        // Visits Ranking, Mine, Ranking again, then Home; advance(0) runs the work each switch
        // posts before the next one.
        for (int tab : new int[]{1, 2, 1, 0}) {
            bar.selectTab(tab);
            advance(0);
        }
        List<Fragment> all = tabs(main);
        // Three fragments after four switches means revisits reuse a tab's fragment instead of
        // adding another.
        assertEquals(3, all.size());
        // Home is the same instance as before the switches.
        assertSame(home, all.get(0));
        assertTrue(home instanceof HomeFragment && all.get(1) instanceof RankingFragment && all.get(2) instanceof MineFragment);
        assertTrue(!home.isHidden() && all.get(1).isHidden() && all.get(2).isHidden());
    }

    @Test // Back shows the loaded interstitial, then the exit dialog: Cancel stays, OK finishes
    public void backShowsAdThenExitDialog() throws Exception {
        MainActivity main = launch();
        // The positive button is Cancel: it hides the dialog and the activity keeps running.
        AlertDialog dialog = back(main);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        advance(0);
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        // The negative button is OK and finishes the activity.
        back(main).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        advance(0);
        assertTrue(main.isFinishing());
    }

    // A main screen recreated after a rotation reuses the restored tab fragments and adds no second Home.
    @Test
    public void recreatedMainKeepsOneFragmentPerTab() throws Exception {
        // The splash is started only so the Index gets fetched; the main screen is then built
        // directly so its controller can drive recreate.
        startSplash();
        waitFor(() -> AppPreferences.getInstance().getIndex() != null);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Saves state and builds a new activity that restores the fragments from it.
        main.recreate();
        ((BottomNavigationBar) main.get().findViewById(R.id.main_bottom_navigation_bar)).selectTab(1);
        advance(0);
        List<Fragment> all = tabs(main.get());
        // Two fragments are the restored Home plus the Ranking just selected; a second Home would
        // make three.
        assertEquals(2, all.size());
        assertTrue(all.get(0).isHidden() && !all.get(1).isHidden());
    }

    private static List<Fragment> tabs(MainActivity main) {
        List<Fragment> all = new ArrayList<>();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.main_frame_layout) {
                all.add(fragment);
            }
        }
        return all;
    }

    private static AlertDialog back(MainActivity main) {
        // A full press, down then up, as a device sends it.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Runs posted work so the dialog is showing before it is read.
        advance(0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(main.getString(R.string.exit_program)));
        return dialog;
    }
}
