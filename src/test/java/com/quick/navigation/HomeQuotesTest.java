/*
 * Checks the home photo list against the test server: launch registers the device and shows page
 * 0, a pull replaces the list with page 0, and scrolling to the end appends pages until an empty
 * page stops loading. Item counts include three items ahead of the photos, so 23 means one
 * 20-photo page.
 */
package com.quick.navigation;

import static org.junit.Assert.assertEquals;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quick.navigation.ui.MainActivity;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HomeQuotesTest extends AppTestSupport {

    // Guards the start of the home list: the device's token from user/create is stored and page 0 shows 20 rows.
    @Test
    public void launchRegistersDeviceAndShowsFirstPage() throws Exception {
        MainActivity main = launch();
        RecyclerView list = main.findViewById(R.id.home_recycler_view);
        // 23 is 3 leading items plus the 20 photos of page 0.
        assertEquals(23, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(3).itemView;
        // Waits until the row's image has loaded and is visible.
        waitFor(() -> row.findViewById(R.id.item_quotes_image).getVisibility() == View.VISIBLE);
        String id = "a1b2c3d4e5f60718";
        // Posts user/create again with the Android id that AppTestSupport stores, as both name and
        // password; the reply must carry the token the app saved, which shows the app registered
        // with that same id.
        String answer = new OkHttpClient().newCall(new Request.Builder().url("http://app.example/api/user/create")
                .post(new FormBody.Builder().add("name", id).add("password", id).build()).build()).execute().body().string();
        String token = main.getSharedPreferences("app_preferences", 0).getString("token", null);
        assertEquals("{\"code\":0,\"data\":\"" + token + "\"}", answer);
    }

    // Guards page 0 replacing the list on a pull, later pages appending, the empty page ending load-more,
    // and a pull after the end turning load-more on again.
    @Test
    public void refreshReplacesAndLoadMoreAppendsUntilEmptyPage() throws Exception {
        RecyclerView list = launch().findViewById(R.id.home_recycler_view);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.getParent();
        int[] pages = changes(list);
        // SwipeRefreshLayout keeps its listener in a private field, so it is read by reflection
        // and called directly to act as a pull.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(refresh, "mListener");
        // Set to true first, so refreshing going back to false shows the app finished the pull.
        refresh.setRefreshing(true);
        pull.onRefresh();
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(23, list.getAdapter().getItemCount());
        // Each scroll to the last item loads one more page: 23 + 20 = 43, then a 10-photo page
        // gives 53, then the empty page leaves 53.
        for (int rows : new int[]{43, 53, 53}) {
            // pages counts onChanged calls; waiting for one more than now means the next page has
            // arrived.
            int shown = pages[0] + 1;
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            waitFor(() -> pages[0] == shown);
            assertEquals(rows, list.getAdapter().getItemCount());
        }
        // With the empty page reached, a further second of idling must bring no change, showing
        // load-more has stopped.
        int ended = pages[0];
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(ended, pages[0]);
        list.scrollToPosition(0);
        advance(100);
        pull.onRefresh();
        // The pull resets the list to page 0.
        waitFor(() -> list.getAdapter().getItemCount() == 23);
        // Position 22 is the last item, so reaching it loads page 1 again; load-more was turned
        // back on by the pull.
        list.scrollToPosition(22);
        waitFor(() -> list.getAdapter().getItemCount() == 43);
    }
}
