/*
 * Robolectric tests for WallpaperActivity, started through open() with a fixed image url as its
 * "url" extra. One test checks that the loaded image hides the progress spinner and that taps on
 * the image toggle the top and bottom bars. The other grants storage permissions and sets the
 * wallpaper through the "Both" choice. It checks the home and lock bitmaps through Robolectric's
 * wallpaper shadow, then cancels a second choice dialog and checks that no shown dialog is still
 * open.
 */
package com.quick.navigation;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.quick.navigation.ui.wallpaper.WallpaperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWallpaperManager;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest extends AppTestSupport {

    private static WallpaperActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperActivity.class)
                .putExtra("url", "http://app.example/api/photo/7.png");
        // setup runs the activity through create, start and resume, so its views exist on return.
        return Robolectric.buildActivity(WallpaperActivity.class, intent).setup().get();
    }

    // Guards the screen: the image of its "url" replaces the spinner, and a tap hides and shows both bars.
    @Test
    public void showsImageAndTapTogglesBars() {
        WallpaperActivity screen = open();
        ImageView photo = screen.findViewById(R.id.wallpaper_photo_view);
        waitFor(() -> photo.getDrawable() != null);
        assertEquals(View.GONE, screen.findViewById(R.id.wallpaper_progress_bar).getVisibility());
        View top = screen.findViewById(R.id.wallpaper_relative_layout);
        View bottom = screen.findViewById(R.id.wallpaper_linear_layout);
        photo.performClick();
        assertEquals(View.INVISIBLE, top.getVisibility());
        assertEquals(View.INVISIBLE, bottom.getVisibility());
        photo.performClick();
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals(View.VISIBLE, bottom.getVisibility());
    }

    // Guards set wallpaper on this screen: "Both" downloads its url and sets the home and lock wallpapers;
    // a later choice closed without a pick takes its progress dialog down.
    @Test
    public void setBothWallpapers() {
        // Both storage permissions are granted before the tap, so a permission check in the set
        // flow passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        WallpaperActivity screen = open();
        screen.findViewById(R.id.wallpaper_set_wallpaper).performClick();
        advance(200);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowWallpaperManager wallpapers = shadowOf(WallpaperManager.getInstance(screen));
        // The lock bitmap is set last, so its presence is awaited before both bitmaps are checked.
        waitFor(() -> wallpapers.getBitmap(WallpaperManager.FLAG_LOCK) != null);
        // The system wallpaper must be the downloaded image, which is 160 pixels high.
        assertEquals(160, wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM).getHeight());
        screen.findViewById(R.id.wallpaper_set_wallpaper).performClick();
        advance(200);
        ShadowDialog.getLatestDialog().cancel();
        // Advancing by zero runs the tasks already due, including those queued by the cancel,
        // before the dialogs are checked.
        advance(0);
        // Every dialog shown in the test, including the progress dialog of the second choice, must
        // be closed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }
}
