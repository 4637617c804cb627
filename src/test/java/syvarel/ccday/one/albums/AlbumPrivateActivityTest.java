/*
 * Drives AlbumPrivateActivity under Robolectric through its private picture and video pages and
 * compares each page's adapter data with files written to the app's private folders. Each test
 * builds the activity with a type extra (0 for pictures, 1 for videos), finds the matching
 * fragment and waits until its adapter reaches a known size. It then works the top bar menu, the
 * long-press dialogs and the select-mode buttons, and checks both the files on disk and the
 * adapter contents. Setup grants storage permissions, and teardown deletes both private folders so
 * files left by one test do not carry into the next.
 */
package syvarel.ccday.one.albums;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static syvarel.ccday.one.albums.AlbumTestKit.*;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quexin.pickmedialib.PickerMediaActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.Arrays;

import syvarel.ccday.one.R;
import syvarel.ccday.one.activity.AlbumPrivateActivity;
import syvarel.ccday.one.fragement.AlbumPicFragment;
import syvarel.ccday.one.fragement.AlbumVidFragment;

/** The private pictures and videos: menu, add, sort, move out, select and delete. */
@RunWith(RobolectricTestRunner.class)
public class AlbumPrivateActivityTest {
    /**
     * Set by start and used by menu; the loading-dialog test builds its own controller instead.
     */
    private AlbumPrivateActivity activity;
    /**
     * The page fragment that start found; its view holds the album list and the select-mode bar.
     */
    private Fragment fragment;

    @Before
    public void setUp() {
        // Granted before any activity is built, so the screens find the permissions already held
        // when they check.
        grant(Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // deleteTree also copes with a folder that was never created, because listFiles then
        // returns null.
        deleteTree(new File(app().getPrivatePath()));
        deleteTree(new File(app().getPrivateVedioPath()));
    }

    /**
     * The items count includes the leading add tile, shown as an empty string in the data: two
     * private pictures give 3. If several fragments match the class, the last one in the manager's
     * list is kept.
     */
    private BaseQuickAdapter<Object, ?> start(int type, Class<? extends Fragment> page, int items) throws Exception {
        activity = Robolectric.buildActivity(AlbumPrivateActivity.class,
                new Intent(app(), AlbumPrivateActivity.class).putExtra("type", type)).setup().get();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) fragment = f;
        }
        BaseQuickAdapter<Object, ?> adapter = adapter(fragment.requireView(), R.id.recycler_album);
        waitFor(() -> adapter.getData().size() == items);
        return adapter;
    }

    /** Opens the top bar's menu (the more button) and taps one entry. */
    private void menu(int entry) {
        // The popup is read as the latest popup window, so this click must open it before the
        // entry can be found in it.
        activity.findViewById(R.id.top_bar_right_image).performClick();
        View content = shadowOf(app()).getLatestPopupWindow().getContentView();
        content.findViewById(entry).performClick();
        // Advances the main looper by 250 ms so that work the tap posted with a delay has run
        // before the caller checks anything.
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
    }

    @Test
    public void picturesAddSortMoveAndDelete() throws Exception {
        String dir = app().getPrivatePath();
        // Size and age point in opposite directions so that every order puts a different file
        // first: x is larger (30 bytes) but older, and y is smaller (10 bytes) but newer.
        File x = file(dir + "/x.jpg.p", 30);
        File y = file(dir + "/y.jpg.p", 10);
        x.setLastModified(1_000_000L);
        y.setLastModified(2_000_000L);
        BaseQuickAdapter<Object, ?> adapter = start(0, AlbumPicFragment.class, 3);
        // The default order is newest first after the add tile, so y comes before x.
        assertEquals(Arrays.asList("", y.getPath(), x.getPath()), adapter.getData());

        // oldest, smallest, largest, newest first
        int[] orders = {R.id.tv_menu_time_asc, R.id.tv_menu_size_desc, R.id.tv_menu_size_asc, R.id.tv_menu_time_desc};
        int[] marks = {R.id.iv_menu_time_asc, R.id.iv_menu_size_desc, R.id.iv_menu_size_asc, R.id.iv_menu_time_desc};
        // Index 1 is the first file after the add tile. In the listed order, x is first for i 0
        // and 2 (oldest, largest) and y is first for i 1 and 3 (smallest, newest).
        for (int i = 0; i < 4; i++) {
            menu(orders[i]);
            File first = i % 2 == 0 ? x : y;
            // first is a fresh local in each round, so the lambda captures that round's expected
            // file.
            waitFor(() -> adapter.getData().get(1).equals(first.getPath()));
            // the menu's check mark follows the chosen order
            activity.findViewById(R.id.top_bar_right_image).performClick();
            View marked = shadowOf(app()).getLatestPopupWindow().getContentView();
            assertEquals(View.VISIBLE, marked.findViewById(marks[i]).getVisibility());
        }

        menu(R.id.tv_menu_add);
        // nextPicker also checks that exactly one picker was started and that its pickerType is 1.
        ShadowActivity.IntentForResult picker = nextPicker(activity, 1);
        assertEquals(PickerMediaActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The picked file lies outside the app folders. After import it has to be gone from there
        // and present in the private folder with .p added.
        File pick = file(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/z.jpg", 5);
        File other = file(app().getImgPath() + "/az.jpg", 5);
        // The result goes straight to the activity result registry under the picker's request
        // code.
        pick(activity, picker, pick.getPath());
        waitFor(() -> adapter.getData().size() == 4);
        assertTrue(new File(dir, "z.jpg.p").isFile());
        assertFalse(pick.exists());
        // a gallery file whose name only contains the picked one's stays
        assertTrue(other.exists());

        // long press: move out, back to the Pictures folder without ".p"
        longClickItem(adapter, adapter.getItemPosition(x.getPath()));
        clickDialogText("移出相册");
        assertFalse(x.exists());
        // Moving out restores the name without .p in the Pictures parent folder and drops the
        // entry, so the list goes from 4 to 3.
        assertTrue(new File(app().getImgParentPath(), "x.jpg").isFile());
        assertEquals(3, adapter.getData().size());
        // a move out whose copy fails keeps the private picture
        new File(app().getImgParentPath(), "y.jpg").mkdirs();
        longClickItem(adapter, adapter.getItemPosition(y.getPath()));
        clickDialogText("移出相册");
        assertTrue(y.exists());
        assertEquals(3, adapter.getData().size());
        // long press: delete
        longClickItem(adapter, adapter.getItemPosition(y.getPath()));
        clickDialogText("彻底删除图片");
        // The delete entry asks for confirmation, and the file is removed only after 确定.
        clickDialogText("确定");
        assertFalse(y.exists());
        // a sort lists only what is left
        File z = new File(dir, "z.jpg.p");
        menu(R.id.tv_menu_time_asc);
        // With x moved out and y deleted, only the imported z is left behind the add tile.
        waitFor(() -> adapter.getData().equals(Arrays.asList("", z.getPath())));

        // select mode, select all, cancel; again, delete the selected
        View op = fragment.requireView().findViewById(R.id.ll_album_op);
        // Select mode is entered from the menu. 全选 shows the operation bar and 取消 hides it again;
        // the second round then deletes through the bar.
        menu(R.id.tv_menu_picker);
        clickText(activity.getWindow().getDecorView(), "全选");
        assertEquals(View.VISIBLE, op.getVisibility());
        clickText(activity.getWindow().getDecorView(), "取消");
        assertEquals(View.GONE, op.getVisibility());
        menu(R.id.tv_menu_picker);
        clickText(activity.getWindow().getDecorView(), "全选");
        fragment.requireView().findViewById(R.id.qib_delete).performClick();
        // The first idle lets the confirm dialog appear; the second lets the deletion finish
        // before the file check.
        idle();
        clickDialogText("确定");
        idle();
        assertFalse(z.exists());
        // 全选 leaves the add tile out
        assertEquals(Arrays.asList(""), adapter.getData());
    }

    @Test
    public void aNewLoadingClosesTheLastAndDestroyClosesTheProgressDialog() throws Exception {
        // Built without a type extra, and the first fragment is taken as the picture page.
        ActivityController<AlbumPrivateActivity> controller = Robolectric.buildActivity(AlbumPrivateActivity.class).setup();
        AlbumPicFragment pictures = (AlbumPicFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        pictures.showLoadingC("a");
        Dialog first = latestDialog();
        // Opening a second loading dialog must close the first; otherwise the first would still be
        // showing after hideLoading closes the second.
        pictures.showLoadingC("b");
        pictures.hideLoading();
        assertFalse(first.isShowing());
        controller.get().showProgressDialog();
        Dialog progress = latestDialog();
        // Destroying the activity must dismiss the progress dialog it is still showing.
        controller.pause().stop().destroy();
        assertFalse(progress.isShowing());
    }

    @Test
    public void videoPageAddsPicksAsPrivateVideos() throws Exception {
        String dir = app().getPrivateVedioPath();
        file(dir + "/v.mp4.p", 10);
        // One private video plus the add tile gives 2 entries.
        BaseQuickAdapter<Object, ?> adapter = start(1, AlbumVidFragment.class, 2);

        menu(R.id.tv_menu_add);
        ShadowActivity.IntentForResult picker = nextPicker(activity, 2);
        // The video picker is asked for up to 50 picks.
        assertEquals(50, picker.intent.getIntExtra("maxCount", 0));
        File pick = file(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/w.mp4", 5);
        pick(activity, picker, pick.getPath());
        waitFor(() -> adapter.getData().size() == 3);
        // The picked video is moved in under its own name with .p added, so the list grows to 3.
        assertTrue(new File(dir, "w.mp4.p").isFile());
        assertFalse(pick.exists());
    }
}
