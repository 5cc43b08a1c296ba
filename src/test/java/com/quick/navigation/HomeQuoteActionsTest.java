/*
 * Tests the detail, save and set-wallpaper buttons on the home list's photo rows. Each test
 * reaches the main screen through launch from AppTestSupport, taps one button in one row with tap,
 * then reads the outcome: the intent the main activity started, the AlertDialog that answer waits
 * for, the saved file, or the bitmaps kept by Robolectric's wallpaper shadow. Both storage
 * permissions are granted in a @Before, so the app already holds them when any test taps save or
 * set wallpaper.
 */
package com.quick.navigation;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quick.navigation.ui.MainActivity;
import com.quick.navigation.ui.wallpaper.WallpaperActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HomeQuoteActionsTest extends AppTestSupport {

    /**
     * Set by each test from launch before tap is called; tap finds the home list through it.
     */
    private MainActivity main;

    @Before
    public void grantStorage() {
        // Granted on the application's shadow, so any permission check the app makes sees both as
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Scrolls first because findViewHolderForAdapterPosition returns null for a row that is not
     * laid out; the 100 ms advance lets that layout pass run.
     */
    private void tap(int position, int button) {
        RecyclerView list = main.findViewById(R.id.home_recycler_view);
        list.scrollToPosition(position);
        advance(100);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(button).performClick();
        // Runs the work the click posts before the caller checks its results.
        advance(200);
    }

    private static String answer() {
        // waitFor keeps idling the main looper with short pauses, so a dialog that appears only
        // once the download ends is still seen.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    // Guards the detail button: it opens the wallpaper screen with its own row's url.
    @Test
    public void detailOpensWallpaperScreenWithRowUrl() throws Exception {
        main = launch();
        tap(4, R.id.item_quotes_detail);
        // getNextStartedActivity only returns the intent, so no WallpaperActivity is built here.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WallpaperActivity.class.getName(), next.getComponent().getClassName());
        // The list has 23 items for a 20-photo page, so positions 0 to 2 come before the photos;
        // position 4 is the second photo, whose url ends in 1.png.
        assertEquals("http://app.example/api/photo/1.png", next.getStringExtra("url"));
    }

    // Guards save: the row's photo is downloaded and the dialog names the saved file.
    @Test
    public void saveDownloadsAndShowsPath() throws Exception {
        main = launch();
        tap(3, R.id.item_quotes_save);
        // Position 3 is the first photo, so the file is 0.png in the public Pictures directory.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "0.png");
        assertEquals("Download complete\n\nSaved to: " + file.getPath(), answer());
        // A length above zero shows bytes were written, not just an empty file created.
        assertTrue(file.length() > 0);
    }

    // Guards set wallpaper: lock screen sets only the lock wallpaper, home screen the system one.
    @Test
    public void setWallpaperAsksWhereAndSetsIt() throws Exception {
        main = launch();
        // The shadow keeps one bitmap per wallpaper flag, so each target can be checked on its
        // own.
        ShadowWallpaperManager wallpapers = shadowOf(WallpaperManager.getInstance(main));
        tap(3, R.id.item_quotes_set_wallpaper);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button is the lock-screen choice, so only FLAG_LOCK gets a bitmap.
        waitFor(() -> wallpapers.getBitmap(WallpaperManager.FLAG_LOCK) != null);
        assertEquals(160, wallpapers.getBitmap(WallpaperManager.FLAG_LOCK).getHeight());
        // System stays null, showing the lock choice did not also set the home wallpaper.
        assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM));
        // The same row again opens a fresh dialog; its negative button is the home-screen choice,
        // which fills FLAG_SYSTEM.
        tap(3, R.id.item_quotes_set_wallpaper);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
    }

    // Guards the failed download: with the server gone, save ends in the download-failed dialog.
    @Test
    public void failedDownloadShowsDialog() throws Exception {
        main = launch();
        // Stopped before the tap, so the download request cannot connect; @After then calls stop a
        // second time.
        server.stop();
        tap(3, R.id.item_quotes_save);
        assertEquals("Download failed", answer());
    }
}
