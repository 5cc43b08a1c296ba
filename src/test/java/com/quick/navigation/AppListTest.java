/*
 * Robolectric tests for the app-list screen. Each test installs fake launchable packages through
 * the shadow package manager, opens AppListActivity, then drives it by clicking views in two
 * recyclers. NORMAL holds apps not yet added and SELECTED holds saved ones. Assertions compare the
 * names on screen with the apps LitePal has saved, sorted by position, and check the result code
 * and change extra the activity returns. Reads first advance or wait, since the lists fill only
 * after the scan behind the progress dialog.
 */
package com.quick.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.quick.navigation.bean.App;
import com.quick.navigation.ui.applist.AppListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppListTest extends AppTestSupport {

    /**
     * These are recycler ids. click, row and names take one of these two to pick a list.
     */
    private static final int NORMAL = R.id.app_list_recycler_view;
    private static final int SELECTED = R.id.item_app_list_header_recycler;

    /**
     * Set by open; every helper reads its rows from this activity.
     */
    private AppListActivity list;

    // Job 9: scan behind a progress dialog, add saves the app, delete drops it, Back returns the change.
    @Test
    public void scansAddsDeletesAndReturnsChange() throws Exception {
        open("Alpha", "Beta");
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The message is checked straight after open, before waitFor lets the scan finish.
        assertEquals(list.getString(R.string.detection_application), shadowOf(progress).getMessage());
        waitFor(() -> names(NORMAL).size() == 2);
        // The dialog must be gone once both apps are listed.
        assertFalse(progress.isShowing());
        assertEquals(new HashSet<>(Arrays.asList("Alpha", "Beta")), new HashSet<>(names(NORMAL)));
        String added = add();
        assertEquals(Collections.singletonList(added), names(SELECTED));
        assertEquals(names(SELECTED), saved());
        // An added app leaves NORMAL; SELECTED and the saved order must match.
        assertFalse(names(NORMAL).contains(added));
        click(SELECTED, 0, R.id.item_app_selected_delete);
        // Deleting sends the app back to NORMAL, so the wait is for two rows again.
        waitFor(() -> names(NORMAL).size() == 2);
        assertEquals(0, names(SELECTED).size() + saved().size());
        list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Expects true even though nothing is left saved: an add followed by a delete still counts
        // as a change.
        assertResult(true);
    }

    // Another key leaves the list open; Up without any change returns 11 with "change" false.
    @Test
    public void leavingUnchangedReturnsNoChange() throws Exception {
        open("Alpha");
        waitFor(() -> names(NORMAL).size() == 1);
        // A key other than Back goes through dispatchKeyEvent and must not finish the activity.
        list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(list.isFinishing());
        // android.R.id.home is the action bar Up item.
        shadowOf(list).clickMenuItem(android.R.id.home);
        assertResult(false);
    }

    // At most five apps: a sixth add gives a toast and saves nothing.
    @Test
    public void sixthAddIsRefused() throws Exception {
        // Six apps, so one is still in NORMAL to try after five adds.
        open("A", "B", "C", "D", "E", "F");
        for (int i = 0; i < 5; i++) {
            add();
        }
        assertEquals(5, saved().size());
        // Same row as add uses; with five saved, the click must be refused with the most_size
        // toast.
        click(NORMAL, 1, R.id.item_app_normal_add_btn);
        assertEquals(list.getString(R.string.most_size), ShadowToast.getTextOfLatestToast());
        assertEquals(5, saved().size());
        assertEquals(5, names(SELECTED).size());
    }

    // Move up swaps a row with the one above and saves both; the top row has no up button.
    @Test
    public void moveUpSwapsWithRowAbove() throws Exception {
        open("A", "B", "C");
        List<String> order = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            order.add(add());
        }
        // Button 0 clicks the row itself. up then requires the up button to be visible, so this
        // tap is what shows it.
        click(SELECTED, 2, 0);
        up(2);
        // Worked order with adds A, B, C: up(2) gives A, C, B, then up(1) gives C, A, B.
        assertEquals(Arrays.asList(order.get(0), order.get(2), order.get(1)), saved());
        assertEquals(saved(), names(SELECTED));
        up(1);
        assertEquals(Arrays.asList(order.get(2), order.get(0), order.get(1)), saved());
        assertEquals(saved(), names(SELECTED));
        // After the moves, no row keeps a visible up button, not even the row that was tapped.
        for (int i = 0; i < 3; i++) {
            assertEquals(View.GONE, row(SELECTED, i).findViewById(R.id.item_app_selected_up).getVisibility());
        }
    }

    // Add and delete reset the remembered rows: a tap after a move and two deletes acts on rows that exist,
    // and deleting every app leaves no row on screen.
    @Test
    public void deletesForgetRemovedRows() throws Exception {
        open("A", "B", "C", "D");
        List<String> order = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            order.add(add());
        }
        click(SELECTED, 3, 0);
        up(3);
        up(2);
        // Trace with adds A, B, C, D: up(3) gives A, B, D, C and up(2) gives A, D, B, C. Deleting
        // rows 3 and 2 then leaves A, D, as checked below.
        click(SELECTED, 3, R.id.item_app_selected_delete);
        click(SELECTED, 2, R.id.item_app_selected_delete);
        // After the two deletes, tapping row 1 must still show its up button, so the remembered
        // row refers to one that exists.
        click(SELECTED, 1, 0);
        assertEquals(View.VISIBLE, row(SELECTED, 1).findViewById(R.id.item_app_selected_up).getVisibility());
        assertEquals(Arrays.asList(order.get(0), order.get(3)), saved());
        click(SELECTED, 1, R.id.item_app_selected_delete);
        click(SELECTED, 0, R.id.item_app_selected_delete);
        // A pass lets the recycler drop the deleted rows' views before the children are counted.
        advance(100);
        assertEquals(0, ((RecyclerView) list.findViewById(SELECTED)).getChildCount());
    }

    /** Installs launchable apps with these labels, then opens the app list. */
    private void open(String... labels) throws Exception {
        // Each label becomes package org.example. plus the lowercased label, with an icon and a
        // Main activity filtered for MAIN and LAUNCHER, the same intent InstalledAppLoader
        // queries.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        for (String label : labels) {
            PackageInfo info = new PackageInfo();
            info.packageName = "org.example." + label.toLowerCase();
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            info.applicationInfo.nonLocalizedLabel = label;
            pm.installPackage(info);
            pm.setApplicationIcon(info.packageName, new ColorDrawable());
            ComponentName main = new ComponentName(info.packageName, info.packageName + ".Main");
            pm.addActivityIfNotPresent(main);
            pm.addIntentFilterForActivity(main, filter);
        }
        // setup runs the activity through its start-up callbacks, so the progress dialog is
        // already up when open returns.
        list = Robolectric.buildActivity(AppListActivity.class).setup().get();
    }

    /** Adds the first unselected app, waits for the rescan and returns its name. */
    private String add() {
        List<String> before = names(NORMAL);
        waitFor(() -> before.size() > 0);
        // names keeps only rows that have a name view, and add returns before.get(0) after
        // clicking adapter position 1, so position 1 is taken as the first app row.
        click(NORMAL, 1, R.id.item_app_normal_add_btn);
        // The add is complete once NORMAL has shrunk by one.
        waitFor(() -> names(NORMAL).size() == before.size() - 1);
        return before.get(0);
    }

    private void click(int recycler, int row, int button) {
        // Button 0 means the whole row; any other value is the id of a child view to click.
        View view = row(recycler, row);
        (button == 0 ? view : view.findViewById(button)).performClick();
    }

    /** Presses the row's up button, which must be showing. */
    private void up(int row) {
        View up = row(SELECTED, row).findViewById(R.id.item_app_selected_up);
        assertEquals(View.VISIBLE, up.getVisibility());
        up.performClick();
    }

    private View row(int recycler, int row) {
        advance(100);
        // The row must be laid out: with no holder at that position this returns null, and the
        // itemView access throws.
        return ((RecyclerView) list.findViewById(recycler)).findViewHolderForAdapterPosition(row).itemView;
    }

    private List<String> names(int recycler) {
        advance(100);
        RecyclerView view = list.findViewById(recycler);
        List<String> out = new ArrayList<>();
        // Loops over the adapter's item count but collects only laid-out rows that have a name
        // view, so other rows are skipped.
        for (int i = 0; i < view.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = view.findViewHolderForAdapterPosition(i);
            TextView name = row == null ? null
                    : row.itemView.findViewById(recycler == NORMAL ? R.id.item_app_normal_name : R.id.item_app_selected_name);
            if (name != null) {
                out.add(name.getText().toString());
            }
        }
        return out;
    }

    /** Saved apps' names by position. */
    private static List<String> saved() {
        List<App> apps = LitePal.findAll(App.class);
        // The new App() serves only as the position comparator.
        Collections.sort(apps, new App());
        List<String> out = new ArrayList<>();
        for (App app : apps) {
            out.add(app.getAppName());
        }
        return out;
    }

    private void assertResult(boolean change) {
        assertTrue(list.isFinishing());
        assertEquals(11, shadowOf(list).getResultCode());
        // The default is !change, so a missing extra fails the check whichever value is expected.
        assertEquals(change, shadowOf(list).getResultIntent().getBooleanExtra("change", !change));
    }
}
