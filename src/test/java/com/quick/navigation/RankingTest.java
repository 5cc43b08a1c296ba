/*
 * Robolectric tests for the ranking tab of MainActivity. Each test reaches the tab through open(),
 * which selects bottom-bar tab 1 and waits until the list has more than its header. The checks
 * cover the row texts, the copy dialog reached from the header or a row, paging by scroll and the
 * pull-to-refresh reload. Extra sites are added through the test server's save endpoint before the
 * screen opens, and they change the ranking the tests expect.
 */
package com.quick.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.quick.navigation.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.URL;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RankingTest extends AppTestSupport {

    // Job 12: the first three sites go to the header, the rest are rows from rank 4; a tap on a header image or a row copies that site.
    @Test
    public void showsRankingAndCopies() throws Exception {
        MainActivity main = open();
        RecyclerView rows = main.findViewById(R.id.ranking_recycler_view);
        assertEquals(List.of("4", "openstreetmap.org", "5", "kernel.org"), texts(rows));
        copies(main.findViewById(R.id.header_ranking_image_3), "gnu.org");
        // Adapter position 0 is the header, so position 1 is the first row, rank 4.
        copies(rows.findViewHolderForAdapterPosition(1).itemView, "openstreetmap.org");
    }

    // Job 12 paging: scrolling to the end loads the next page of 20 until an empty page; the pull-to-refresh
    // listener reloads the first page and turns load-more on again.
    @Test
    public void loadsMoreAndRefreshes() throws Exception {
        for (int i = 0; i < 20; i++) {
            save(String.format("s%02d.test", i));
        }
        MainActivity main = open();
        RecyclerView rows = main.findViewById(R.id.ranking_recycler_view);
        // With the 20 saved hosts, the first page is full: three sites go to the header and 17
        // become rows, and the header row brings the count to 18.
        assertEquals(18, rows.getAdapter().getItemCount());
        int[] pages = changes(rows);
        rows.scrollToPosition(17);
        // The second page adds 5 rows (18 + 5 = 23), so 25 sites are ranked in all.
        waitFor(() -> rows.getAdapter().getItemCount() == 23);
        rows.scrollToPosition(22);
        waitFor(() -> pages[0] == 2);
        // Position 22 is the 22nd row after the header, and ranks start at 4, so it holds rank 25,
        // the last of the 20 saved hosts.
        assertEquals(List.of("25", "s19.test"), texts(rows.findViewHolderForAdapterPosition(22).itemView));
        // Ten more saves of one host lift it into the first three, so after the refresh the
        // previous third, gnu.org, drops to rank 4 in row 1.
        for (int i = 0; i < 10; i++) {
            save("top.test");
        }
        // A pull starts at the top of the list; at its end the refreshed page would load the next one at once.
        rows.scrollToPosition(0);
        advance(100);
        SwipeRefreshLayout refresh = main.findViewById(R.id.ranking_refresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        waitFor(() -> rows.getAdapter().getItemCount() == 18);
        advance(100);
        assertEquals(List.of("4", "gnu.org"), texts(rows.findViewHolderForAdapterPosition(1).itemView));
        rows.scrollToPosition(17);
        // There are now 26 sites, so the second page brings 6 rows (18 + 6 = 24).
        waitFor(() -> rows.getAdapter().getItemCount() == 24);
    }

    private static MainActivity open() throws Exception {
        MainActivity main = openMain(startSplash());
        ((BottomNavigationBar) main.findViewById(R.id.main_bottom_navigation_bar)).selectTab(1);
        // A count above 1 means at least one row has been bound besides the header.
        waitFor(() -> main.findViewById(R.id.ranking_recycler_view) != null
                && ((RecyclerView) main.findViewById(R.id.ranking_recycler_view)).getAdapter().getItemCount() > 1);
        advance(100);
        return main;
    }

    private static void save(String host) throws Exception {
        // The response is not read; the request only registers one visit of the host with the
        // server.
        new URL("http://app.example/api/page/save?url=http://" + host).openStream().close();
    }

    private static void copies(View target, String site) {
        Context context = RuntimeEnvironment.getApplication();
        target.performClick();
        // Time is advanced so the click's dialog is shown before it is read as the latest one.
        advance(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.copy_to_clipboard) + ":\n" + site,
                ((TextView) dialog.findViewById(R.id.dialog_web_site_hint)).getText().toString());
        // The OK button copies the site, shows the toast and closes the dialog, as the checks
        // below require.
        dialog.findViewById(R.id.dialog_web_site_ok).performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(site, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(site + " " + context.getString(R.string.has_copy_to_clipboard), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }
}
