/*
 * Robolectric tests for WebSiteListActivity, the editable site list opened from the home screen's
 * edit icon. Each test seeds the database with Site rows, opens the list through open(), and
 * drives it through the footer's edit text and add button, row taps, the row popup menu and the
 * edit dialog. The tests then read the shown urls back through urls(), which skips the list's
 * single header row and single footer row. Some results are also checked against the database
 * through LitePal.
 */
package com.quick.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quick.navigation.bean.Site;
import com.quick.navigation.config.AppPreferences;
import com.quick.navigation.ui.MainActivity;
import com.quick.navigation.ui.websitelist.WebSiteListActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SiteListTest extends AppTestSupport {

    // Job 10: saved sites are listed, a url the server accepts is saved with its icon and shown, Back returns 22 with the change.
    @Test
    public void listsAndAddsCheckedSite() throws Exception {
        WebSiteListActivity list = open("http://kept.example");
        RecyclerView rows = list.findViewById(R.id.website_list_recycler_view);
        assertEquals(List.of("http://kept.example"), urls(rows));
        add(list, "https://new.example/page");
        // The add goes through the server before it is saved, so the test waits for the second row
        // to reach the database.
        waitFor(() -> LitePal.findAll(Site.class).size() == 2);
        // The icon address is built from the server's base url, then /icon/, the host and .png.
        assertEquals("http://app.example/api/icon/new.example.png", LitePal.findAll(Site.class).get(1).getIcon());
        assertEquals(List.of("http://kept.example", "http://new.example"), urls(rows));
        list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(list.isFinishing());
        assertEquals(22, shadowOf(list).getResultCode());
        assertTrue(shadowOf(list).getResultIntent().getBooleanExtra("change", false));
    }

    // Job 10 add rules: empty field, a non-zero reply code, a failed request and an empty reply each toast and save nothing.
    @Test
    public void addRules() throws Exception {
        WebSiteListActivity list = open();
        add(list, "");
        toast(list.getString(R.string.site_not_null));
        add(list, "http://");
        // The toast text ends with the code from the server's reply.
        toast(list.getString(R.string.site_unavailable) + " code=1");
        server.stop();
        add(list, "http://down.example");
        toast(list.getString(R.string.site_illegal));
        // Port 0 lets the system pick a free port; a length of -1 sends a 200 reply with no body.
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        empty.start();
        // Pointing the stored Index at this server sends the next add request to it.
        AppPreferences.getInstance().getIndex().url = "http://127.0.0.1:" + empty.getAddress().getPort();
        // The last toast already reads site_illegal, so it is cleared; otherwise the wait below
        // would pass on the stale one.
        ShadowToast.reset();
        add(list, "http://empty.example");
        toast(list.getString(R.string.site_illegal));
        empty.stop(0);
        assertTrue(LitePal.findAll(Site.class).isEmpty());
    }

    // Job 10 rows: up swaps with the row above; the menu's edit keeps an unchanged url and saves a changed one; delete removes.
    @Test
    public void rowMenuAndMoveUp() throws Exception {
        WebSiteListActivity list = open("http://a.example", "http://b.example", "http://c.example");
        RecyclerView rows = list.findViewById(R.id.website_list_recycler_view);
        // The tap marks the row and shows its up button, which the next click then uses.
        row(rows, 2).performClick();
        advance(100);
        row(rows, 2).findViewById(R.id.item_website_up).performClick();
        // Up on c swaps it with b, the row above.
        assertEquals(List.of("http://a.example", "http://c.example", "http://b.example"), urls(rows));
        // Without new text the dialog confirms the same url, so nothing is saved and modify_not is
        // shown.
        edit(rows, 0, null);
        toast(list.getString(R.string.modify_not));
        // Row 0 is still a, so after the edit the order is z, c, b.
        edit(rows, 0, "http://z.example");
        toast(list.getString(R.string.modify_success));
        // Menu item 1 deletes the row, which is b after the swap.
        menu(rows, 2, 1);
        assertEquals(List.of("http://z.example", "http://c.example"), urls(rows));
        assertEquals(2, LitePal.findAll(Site.class).size());
    }

    // A delete forgets the tapped row, so a tap on another row works; only Back closes the list.
    @Test
    public void deleteForgetsTappedRow() throws Exception {
        WebSiteListActivity list = open("http://a.example", "http://b.example", "http://c.example");
        RecyclerView rows = list.findViewById(R.id.website_list_recycler_view);
        row(rows, 2).performClick();
        advance(100);
        menu(rows, 2, 1);
        assertEquals(List.of("http://a.example", "http://b.example"), urls(rows));
        row(rows, 1).performClick();
        advance(100);
        // The tap after the delete marks row 1 and shows its up button, so the deleted row is no
        // longer held as the tapped one.
        assertEquals(View.VISIBLE, row(rows, 1).findViewById(R.id.item_website_up).getVisibility());
        // A key other than Back leaves the activity open.
        list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(list.isFinishing());
    }

    private static void save(String url) {
        Site site = new Site();
        site.setUrl(url);
        site.save();
        // The id exists only after the first save, so a second save stores it as the position and
        // keeps the list in insertion order.
        site.setPosition(site.getId());
        site.save();
    }

    /** Saves these sites, then opens the site list from the home screen's edit icon. */
    private static WebSiteListActivity open(String... saved) throws Exception {
        for (String url : saved) {
            save(url);
        }
        MainActivity main = openMain(startSplash());
        advance(100);
        main.findViewById(R.id.header_home_navigation_site_edit).performClick();
        // follow is given the main screen the edit icon was tapped on, and its result is used as
        // the site list.
        return follow(main);
    }

    private static void add(WebSiteListActivity list, String url) {
        ((EditText) list.findViewById(R.id.item_website_foot_edit_text)).setText(url);
        list.findViewById(R.id.item_website_foot_add_btn).performClick();
    }

    private static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static View row(RecyclerView rows, int site) {
        // Adapter position 0 is the list's header, so site n is at position n + 1.
        return rows.findViewHolderForAdapterPosition(site + 1).itemView;
    }

    private static List<String> urls(RecyclerView rows) {
        advance(100);
        List<String> out = new ArrayList<>();
        // Two of the adapter's items are the header and the footer with the add field, so only the
        // rest are read as sites.
        for (int i = 0; i < rows.getAdapter().getItemCount() - 2; i++) {
            out.add(((TextView) row(rows, i).findViewById(R.id.item_website_url)).getText().toString());
        }
        return out;
    }

    private static void menu(RecyclerView rows, int site, int item) {
        row(rows, site).findViewById(R.id.item_website_btn).performClick();
        // The row's button opens a popup whose content is a ListView of menu entries; in these
        // tests entry 0 is edit and entry 1 is delete.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(null, item, 0);
    }

    private static void edit(RecyclerView rows, int site, String url) {
        menu(rows, site, 0);
        // The edit dialog's text field is the first child of its custom frame.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (url != null) {
            ((EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText(url);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }
}
