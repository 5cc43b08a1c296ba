/*
 * Runs the real start sequence and, at two steps (splash and main), prints the visible texts and
 * the home row count. At each step it also saves a PNG of the window under target. The main-screen
 * step waits until the fourth home row exists and its quote image is visible, so the output shows
 * the loaded content rather than an empty list.
 */
package com.quick.navigation;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start with Robolectric as its host (README: mvn -B test -Dtest=StartApp): launches the
 * manifest's launcher activity, lets the splash finish, follows it to the main screen and prints
 * what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestSupport {

    @Test
    public void start() throws Exception {
        Activity splash = startSplash();
        show(splash, 1);
        Activity main = openMain(splash);
        RecyclerView home = main.findViewById(R.id.home_recycler_view);
        // More than three items must exist before position 3 can be looked up.
        waitFor(() -> home.getAdapter().getItemCount() > 3);
        View photo = home.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.item_quotes_image);
        waitFor(() -> photo.getVisibility() == View.VISIBLE);
        show(main, 2);
    }

    private static void show(Activity activity, int step) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + texts(root));
        RecyclerView list = activity.findViewById(R.id.home_recycler_view);
        if (list != null) {
            System.out.println("   home list rows: " + list.getAdapter().getItemCount());
        }
        try {
            // A window with zero width or height makes createBitmap throw an
            // IllegalArgumentException, which is caught below like a missing native graphics
            // library; the run then prints a note instead of failing.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The step number keeps the two pictures apart: screen-1 for the splash, screen-2 for
            // main.
            try (FileOutputStream out = new FileOutputStream("target/screen-" + step + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (RuntimeException | UnsatisfiedLinkError e) {
            System.out.println("   (no picture: " + e + ")");
        }
    }
}
