/*
 * Tests the Mine tab's profile display and the nickname-and-avatar editor it opens. Native
 * graphics mode gives decoded bitmaps real pixels, which shows relies on to tell avatars apart by
 * colour. The editor is built from the intent the tab started for result, its result is handed
 * back to the main screen with receiveResult, and AppPreferences is checked in between to see what
 * save stored.
 */
package com.quick.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.quick.navigation.config.AppPreferences;
import com.quick.navigation.config.Defaults;
import com.quick.navigation.ui.MainActivity;
import com.quick.navigation.ui.edit.EditNicknameAvatarActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineTest extends AppTestSupport {

    // Jobs 13, 14: the tab shows the default profile, a tap opens the editor, its save stores both and returns 11, and the tab shows them.
    @Test
    public void editsProfileFromTab() throws Exception {
        // openMain is enough here; the home list need not fill first.
        MainActivity main = openMain(startSplash());
        ((BottomNavigationBar) main.findViewById(R.id.main_bottom_navigation_bar)).selectTab(2);
        advance(100);
        ImageView avatar = main.findViewById(R.id.mine_avatar);
        TextView nickname = main.findViewById(R.id.mine_nickname);
        // Avatar 0 is what the tab shows before any edit.
        waitFor(() -> shows(avatar, 0));
        assertEquals(main.getString(R.string.default_nickname), nickname.getText().toString());
        click(avatar);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(EditNicknameAvatarActivity.class.getName(), request.intent.getComponent().getClassName());
        // Masking to the low 16 bits removes any fragment index the support library packs above
        // the request code.
        assertEquals(1, request.requestCode & 0xffff);
        EditNicknameAvatarActivity editor = Robolectric.buildActivity(EditNicknameAvatarActivity.class, request.intent).setup().get();
        ((EditText) editor.findViewById(R.id.edit_userinfo_edittext)).setText("Ann");
        // Selects the third avatar, index 2.
        cell(editor, 2).performClick();
        click(editor.findViewById(R.id.edit_userinfo_save));
        assertTrue(editor.isFinishing());
        // Save sets result code 11 and finishes the editor.
        assertEquals(11, shadowOf(editor).getResultCode());
        assertEquals(2, AppPreferences.getInstance().getAvatar());
        assertEquals("Ann", AppPreferences.getInstance().getNickname(editor));
        // Hands the editor's result intent to the main screen under the original request, so the
        // tab reloads the stored profile.
        shadowOf(main).receiveResult(request.intent, 11, shadowOf(editor).getResultIntent());
        waitFor(() -> shows(avatar, 2));
        assertEquals("Ann", nickname.getText().toString());
    }

    // Job 14 rules: the stored avatar is ringed in a grid of three, a click moves the ring, an empty nickname toasts, Up leaves unsaved.
    @Test
    public void editorRingsAndRefusesOrLeavesUnsaved() throws Exception {
        // Stored before the editor opens, so its grid starts with cell 1 ringed.
        AppPreferences.getInstance().setAvatar(1);
        EditNicknameAvatarActivity editor = Robolectric.buildActivity(EditNicknameAvatarActivity.class).setup().get();
        RecyclerView grid = editor.findViewById(R.id.edit_userinfo_recyclerview);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // One entry per avatar: width 8 marks the selected cell and 0 the rest.
        assertEquals(List.of(0, 8, 0, 0, 0, 0), borders(editor));
        cell(editor, 4).performClick();
        assertEquals(List.of(0, 0, 0, 0, 8, 0), borders(editor));
        ((EditText) editor.findViewById(R.id.edit_userinfo_edittext)).setText("");
        // An empty nickname makes save show the nickname_null toast and keep the editor open.
        click(editor.findViewById(R.id.edit_userinfo_save));
        assertEquals(editor.getString(R.string.nickname_null), ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        // Up leaves without saving: the avatar stays 1 though cell 4 was selected, and the
        // nickname stays the default.
        shadowOf(editor).clickMenuItem(android.R.id.home);
        assertTrue(editor.isFinishing());
        assertEquals(1, AppPreferences.getInstance().getAvatar());
        assertEquals(editor.getString(R.string.default_nickname), AppPreferences.getInstance().getNickname(editor));
    }

    /**
     * The 10 ms advance runs what the click posts, such as finishing or a toast.
     */
    private static void click(View view) {
        view.performClick();
        advance(10);
    }

    private static View cell(EditNicknameAvatarActivity editor, int i) {
        // Lets the grid lay out so a view holder exists for cell i.
        advance(100);
        RecyclerView grid = editor.findViewById(R.id.edit_userinfo_recyclerview);
        return grid.findViewHolderForAdapterPosition(i).itemView;
    }

    private static List<Integer> borders(EditNicknameAvatarActivity editor) {
        List<Integer> out = new ArrayList<>();
        // Reads the border width of each avatar cell, in grid order.
        for (int i = 0; i < Defaults.avatarResIds.length; i++) {
            out.add(((CircleImageView) cell(editor, i).findViewById(R.id.head_item_image)).getBorderWidth());
        }
        return out;
    }

    /**
     * An avatar counts as shown when the centre pixel of the displayed bitmap equals the top-left
     * pixel of that avatar's decoded resource; the centre is taken on the displayed side, where a
     * round crop leaves the image whole.
     */
    private static boolean shows(ImageView view, int avatar) {
        // False until the drawable is a bitmap, so waitFor keeps polling while the image loads.
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        int color = BitmapFactory.decodeResource(view.getResources(), Defaults.avatarResIds[avatar]).getPixel(0, 0);
        BitmapDrawable shown = (BitmapDrawable) view.getDrawable();
        return shown.getBitmap().getPixel(shown.getBitmap().getWidth() / 2, shown.getBitmap().getHeight() / 2) == color;
    }
}
