/*
 * Puts two pictures with fixed modification times into a folder under the app's second image path,
 * then opens AlbumMyActivity on a FolderModel pointing at that folder. The list must hold an empty
 * string for the add tile, then paths newest first. The test cycles the top-bar menu through four
 * sort orders, adds a DCIM picture through the media picker and checks it now exists in the
 * folder, and opens the preview on a picture. AlbumTestKit's waitFor covers the list filling
 * asynchronously.
 */
package syvarel.ccday.one.albums;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static syvarel.ccday.one.albums.AlbumTestKit.*;

import android.content.Intent;
import android.os.Environment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quexin.pickmedialib.PickerMediaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Arrays;

import syvarel.ccday.one.R;
import syvarel.ccday.one.activity.AlbumMyActivity;
import syvarel.ccday.one.activity.ImgPreviewActivity;
import syvarel.ccday.one.entity.BigBinder;
import syvarel.ccday.one.entity.FolderModel;

/** An album folder's pictures after the add tile, the menu's order, adding picks, opening the preview. */
@RunWith(RobolectricTestRunner.class)
public class AlbumMyActivityTest {

    @Test
    public void listsAddsAndPreviews() throws Exception {
        String folder = app().getImgPath2() + "/旅行";
        File older = file(folder + "/a.jpg", 10);
        File newer = file(folder + "/b.jpg", 20);
        // Fixed timestamps keep the time order independent of how fast the files were written.
        older.setLastModified(1_000_000L);
        newer.setLastModified(2_000_000L);
        File pick = file(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/c.jpg", 5);
        FolderModel model = new FolderModel();
        model.setName("旅行");
        model.setImg(folder);

        AlbumMyActivity activity = Robolectric.buildActivity(AlbumMyActivity.class,
                new Intent(app(), AlbumMyActivity.class).putExtra("Model", model)).setup().get();
        BaseQuickAdapter<Object, ?> adapter = adapter(activity.getWindow().getDecorView(), R.id.recycler_album);
        // waitFor polls until the add tile and both pictures are listed.
        waitFor(() -> adapter.getData().size() == 3);
        // add tile first, then newest first
        assertEquals(Arrays.asList("", newer.getAbsolutePath(), older.getAbsolutePath()), adapter.getData());
        // 选择 then 取消 puts back the top bar's menu
        activity.findViewById(R.id.top_bar_right_image).performClick();
        // The menu is a PopupWindow, reached through the shadow application rather than the
        // activity's views.
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_menu_picker).performClick();
        clickText(activity.getWindow().getDecorView(), "取消");
        // the top bar's menu: oldest, largest, smallest, newest first
        int[] orders = {R.id.tv_menu_time_asc, R.id.tv_menu_size_asc, R.id.tv_menu_size_desc, R.id.tv_menu_time_desc};
        for (int i = 0; i < 4; i++) {
            activity.findViewById(R.id.top_bar_right_image).performClick();
            shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(orders[i]).performClick();
            // Steps 0 and 2 (oldest first, smallest first) put older at position 1; steps 1 and 3
            // put newer there, while position 0 stays the add tile.
            File first = i % 2 == 0 ? older : newer;
            waitFor(() -> adapter.getData().get(1).equals(first.getAbsolutePath()));
        }

        // Position 0 is the add tile, which opens the media picker for a result.
        clickItem(adapter, 0);
        idle();
        ShadowActivity.IntentForResult picker = nextPicker(activity, 1);
        assertEquals(PickerMediaActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The picker allows at most 50 selections.
        assertEquals(50, picker.intent.getIntExtra("maxCount", 0));
        // Hands the DCIM file back as the picker's result; the folder then holds c.jpg and the
        // list has four entries.
        pick(activity, picker, pick.getAbsolutePath());
        waitFor(() -> adapter.getData().size() == 4);
        assertTrue(new File(folder, "c.jpg").isFile());

        clickItem(adapter, 2);
        Intent preview = nextStarted(activity);
        assertEquals(ImgPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // Tapping list position 2 opens the preview at 1, because the add tile is left out: the
        // binder carries list positions 1 to 3.
        assertEquals(1, preview.getIntExtra("Position", -1));
        BigBinder binder = (BigBinder) preview.getExtras().getBinder("Paths");
        assertEquals(adapter.getData().subList(1, 4), binder.data);
    }
}
