/*
 * Tests the two five-slot shortcut grids in the home header, one for saved apps and one for saved
 * sites. Tests save App or Site rows before launch, then tap slots with tap and read the result
 * with slot: either the confirm dialog's hint text, closed with Cancel, or the list activity
 * started for result, reported by started as simple class name and request code. The request field
 * keeps the last intent started for result, so receiveResult can answer that request. tap compares
 * against the latest dialog from before the click, so a slot that opens an activity yields null
 * rather than an older dialog.
 */
package com.quick.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quick.navigation.bean.App;
import com.quick.navigation.bean.Site;
import com.quick.navigation.ui.MainActivity;
import com.quick.navigation.ui.help.HelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeShortcutsTest extends AppTestSupport {

    private static final int APPS = R.id.header_home_navigation_app;
    private static final int SITES = R.id.header_home_navigation_site;
    /**
     * What started returns for each list: the simple class name, then request code 1 for the app
     * list and 2 for the site list.
     */
    private static final String APP_LIST = "AppListActivity:1";
    private static final String SITE_LIST = "WebSiteListActivity:2";

    private MainActivity main;
    /**
     * Set by started and passed back to receiveResult, which delivers the result to that request.
     */
    private Intent request;

    // Job 5: a saved app asks with its name, OK launches it, or only closes the dialog when the app is gone;
    // a blank slot opens the app list.
    @Test
    public void appSlotLaunchesSavedAppOrOpensAppList() throws Exception {
        // Registers an activity with a MAIN/LAUNCHER filter so a launch intent resolves for
        // org.example.notes; org.example.gone gets no such entry.
        ComponentName notes = new ComponentName("org.example.notes", "org.example.notes.Main");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(notes);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(notes, filter);
        app("org.example.notes", "Notes", 1);
        app("org.example.gone", "Gone", 2);
        main = launch();
        // Slot 0 holds the app saved at position 1.
        Dialog ask = tap(APPS, 0);
        assertEquals("Open Notes", hint(ask));
        ask.findViewById(R.id.dialog_web_site_ok).performClick();
        assertEquals(notes, shadowOf(main).getNextStartedActivity().getComponent());
        assertFalse(ask.isShowing());
        // Slot 1 holds the gone app: OK only closes the dialog and no activity is started.
        ask = tap(APPS, 1);
        ask.findViewById(R.id.dialog_web_site_ok).performClick();
        assertFalse(ask.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        // Slot 2 has no saved app, so it starts the app list.
        assertEquals(APP_LIST, slot(APPS, 2));
    }

    // Job 6: a saved site asks with its url, OK views it; a blank slot opens the site list.
    @Test
    public void siteSlotOpensSavedUrlOrOpensSiteList() throws Exception {
        site("http://news.example/", 1);
        main = launch();
        Dialog ask = tap(SITES, 0);
        // The site hint puts the url on its own line after "Open ".
        assertEquals("Open \nhttp://news.example/", hint(ask));
        ask.findViewById(R.id.dialog_web_site_ok).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("http://news.example/"), view.getData());
        assertFalse(ask.isShowing());
        // Slot 1 has no saved site, so it starts the site list.
        assertEquals(SITE_LIST, slot(SITES, 1));
    }

    // Slots are the saved rows by position, padded with blanks to five, or the first five.
    @Test
    public void slotsAreSavedRowsByPositionPaddedToFive() throws Exception {
        // Saved out of position order, so the check shows slots follow position and not save
        // order.
        app("b.pkg", "B", 2);
        app("a.pkg", "A", 1);
        // Six sites for five slots, so the site at position 6 must be left out.
        for (int i = 6; i >= 1; i--) {
            site("http://s" + i + ".example/", i);
        }
        main = launch();
        // The two apps fill slots 0 and 1 by position; slots 2 to 4 are blanks that open the app
        // list.
        assertEquals(Arrays.asList("Open A", "Open B", APP_LIST, APP_LIST, APP_LIST), slots(APPS));
        List<String> sites = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            sites.add("Open \nhttp://s" + i + ".example/");
        }
        assertEquals(sites, slots(SITES));
    }

    // Job 7: add dialog and edit icons open the lists; only a result with "change" reloads.
    @Test
    public void addAndEditOpenListsAndChangeReloads() throws Exception {
        main = launch();
        // With nothing saved, every one of the five slots opens the app list.
        assertEquals(Collections.nCopies(5, APP_LIST), slots(APPS));
        main.findViewById(R.id.header_home_add_btn).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        // The add dialog's app choice closes it and starts the app list.
        add.findViewById(R.id.dialog_add_app).performClick();
        assertFalse(add.isShowing());
        assertEquals(APP_LIST, started());
        // Saved before the result, yet change false must leave the grid as built, so slot 0 still
        // opens the list.
        app("a.pkg", "A", 1);
        shadowOf(main).receiveResult(request, 11, new Intent().putExtra("change", false));
        assertEquals(APP_LIST, slot(APPS, 0));
        main.findViewById(R.id.header_home_navigation_app_edit).performClick();
        assertEquals(APP_LIST, started());
        // The same saved app with change true now reloads the grid and shows it.
        shadowOf(main).receiveResult(request, 11, new Intent().putExtra("change", true));
        assertEquals("Open A", slot(APPS, 0));

        main.findViewById(R.id.header_home_add_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_add_site).performClick();
        assertEquals(SITE_LIST, started());
        main.findViewById(R.id.header_home_navigation_site_edit).performClick();
        assertEquals(SITE_LIST, started());
        site("http://s.example/", 1);
        // The site list is answered in the same way; the site saved before the result appears
        // after the reload.
        shadowOf(main).receiveResult(request, 22, new Intent().putExtra("change", true));
        assertEquals("Open \nhttp://s.example/", slot(SITES, 0));
    }

    // Job 8: the help icon opens HelpActivity with the help text.
    @Test
    public void helpIconOpensHelpText() throws Exception {
        main = launch();
        main.findViewById(R.id.home_help).performClick();
        // follow builds HelpActivity from the intent the main activity started.
        HelpActivity help = follow(main);
        // texts collects only visible TextViews, so the help string must actually be on screen.
        assertTrue(texts(help.getWindow().getDecorView()).contains(help.getString(R.string.help_text)));
    }

    /**
     * Stored before launch, so the grid reads it when built; position 1 lands in slot 0.
     */
    private static void app(String packageName, String name, long position) {
        App app = new App();
        app.setPackageName(packageName);
        app.setAppName(name);
        app.setPosition(position);
        app.save();
    }

    private static void site(String url, long position) {
        Site site = new Site();
        site.setUrl(url);
        site.setPosition(position);
        site.save();
    }

    /** Taps a slot once laid out; the dialog it brings up 200 ms later, or null. */
    private Dialog tap(int grid, int slot) {
        // Lets the grid lay out so a view holder exists for the slot.
        advance(100);
        Dialog before = ShadowDialog.getLatestDialog();
        ((RecyclerView) main.findViewById(grid)).findViewHolderForAdapterPosition(slot).itemView.performClick();
        advance(200);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The same latest dialog as before the click means the click opened none.
        return dialog == before ? null : dialog;
    }

    /** What a tap on the slot gives: the dialog's text (then Cancel) or the list it opens. */
    private String slot(int grid, int slot) {
        Dialog dialog = tap(grid, slot);
        if (dialog == null) {
            // No dialog, so the slot is expected to have started a list activity, which started
            // reads.
            return started();
        }
        String text = hint(dialog);
        // Closes through Cancel before the next slot is tapped; the assertion also checks Cancel
        // dismisses it.
        dialog.findViewById(R.id.dialog_web_site_cancel).performClick();
        assertFalse(dialog.isShowing());
        return text;
    }

    private List<String> slots(int grid) {
        // Both grids hold five items whatever is saved: blanks pad fewer rows and extras are
        // dropped.
        assertEquals(5, ((RecyclerView) main.findViewById(grid)).getAdapter().getItemCount());
        List<String> out = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            out.add(slot(grid, i));
        }
        return out;
    }

    /** The list screen last asked for, as "class:request code". */
    private String started() {
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // Pops the same start from the plain started-activity queue too, so later
        // getNextStartedActivity checks do not see this list.
        shadowOf(main).getNextStartedActivity();
        request = started.intent;
        // The regex strips the package, leaving for example AppListActivity; masking to the low 16
        // bits removes any fragment index the support library packs above the request code, so a
        // request 1 from a fragment still reads 1.
        return request.getComponent().getClassName().replaceAll(".*\\.", "") + ":" + (started.requestCode & 0xffff);
    }

    private static String hint(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.dialog_web_site_hint)).getText().toString();
    }
}
