/*
 * Exercises photo albums kept in LitePal tables rather than folders. picture() saves a
 * PictureModel row, and addAlbum() goes through the fragment's add button and name dialog. The
 * first test covers the newest-pictures row, album creation and its saved time format, the
 * duplicate-name refusal, opening an album by a plain click, and deleting it after a real long
 * press. The second opens AlbumPhotoActivity on one album, adds two picks through the picker and
 * opens the image preview.
 */
package syvarel.ccday.one.albums;

import static org.junit.Assert.*;
import static syvarel.ccday.one.albums.AlbumTestKit.*;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import cc.shinichi.library.ImagePreviewActivity;
import syvarel.ccday.one.R;
import syvarel.ccday.one.activity.AlbumPhotoActivity;
import syvarel.ccday.one.entity.AlbumModel;
import syvarel.ccday.one.entity.PictureModel;
import syvarel.ccday.one.fragement.AlbumPhotoFragment;

/** LitePal photo albums (add, same name, open, delete), the newest pictures, an album's pictures. */
@RunWith(RobolectricTestRunner.class)
public class AlbumPhotoTest {

    /**
     * Saves a database row only; no file has to exist at the path.
     */
    private static void picture(String album, String path) {
        PictureModel p = new PictureModel();
        p.setFolderName(album);
        p.setPicPath(path);
        p.save();
    }

    private static void addAlbum(AppCompatActivity host, String name) {
        host.findViewById(R.id.qib_add).performClick();
        idle();
        Dialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.et_add_album_name)).setText(name);
        dialog.findViewById(R.id.tv_add_album_sure).performClick();
        // Idles so the dialog's result reaches the screen before the caller checks it.
        idle();
    }

    @Test
    public void albumsAndNewestPictures() {
        // Twelve rows saved in order 1 to 12, so 12.jpg is the newest.
        for (int i = 1; i <= 12; i++) picture("旅行", "/p/" + i + ".jpg");
        AppCompatActivity host = host(new AlbumPhotoFragment());
        View root = host.getWindow().getDecorView();
        BaseQuickAdapter<Object, ?> newest = adapter(root, R.id.rv_hor);
        // The row shows 10 of the 12, newest first.
        assertEquals(10, newest.getData().size());
        assertEquals("/p/12.jpg", ((PictureModel) newest.getData().get(0)).getPicPath());
        // pictures removed elsewhere leave the row on the next reload
        LitePal.deleteAll(PictureModel.class);

        addAlbum(host, "风景");
        // Adding an album reloads the row, which now finds no pictures.
        assertEquals(0, newest.getData().size());
        List<AlbumModel> albums = LitePal.findAll(AlbumModel.class);
        assertEquals(1, albums.size());
        assertEquals("风景", albums.get(0).getFolderName());
        // saved with DateUtils.getDateByString()
        assertEquals(1, LitePal.where("time like ?", "20__-__-__ __:__:__").find(AlbumModel.class).size());
        BaseQuickAdapter<Object, ?> grid = adapter(root, R.id.rv);
        assertEquals(1, grid.getData().size());

        // The same name a second time gives a toast and still leaves one row.
        addAlbum(host, "风景");
        assertEquals("相册已存在", ShadowToast.getTextOfLatestToast());
        assertEquals(1, LitePal.findAll(AlbumModel.class).size());

        clickItem(grid, 0);
        idle();
        Intent opened = nextStarted(host);
        assertEquals(AlbumPhotoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("风景", opened.getStringExtra("title"));

        // a real long press asks to delete and opens nothing
        View tile = ((RecyclerView) root.findViewById(R.id.rv)).findViewHolderForAdapterPosition(0).itemView;
        long down = SystemClock.uptimeMillis();
        // Down, then the clock moved 200 ms past the long-press timeout, then up at the same
        // point, so the view sees a long press and not a tap.
        tile.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 200, TimeUnit.MILLISECONDS);
        tile.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
        // The long press must not also count as a click that opens the album.
        assertNull(nextStarted(host));
        // Confirming deletes the album row and empties the grid.
        clickDialogText("删除");
        assertTrue(LitePal.findAll(AlbumModel.class).isEmpty());
        assertEquals(0, grid.getData().size());
    }

    @Test
    public void albumPicturesAddAndPreview() {
        picture("风景", "/p/1.jpg");
        picture("风景", "/p/2.jpg");
        // A picture in another album, so the count of 2 shows the list is filtered by folder name.
        picture("旅行", "/p/3.jpg");
        AlbumPhotoActivity activity = Robolectric.buildActivity(AlbumPhotoActivity.class,
                new Intent(app(), AlbumPhotoActivity.class).putExtra("title", "风景")).setup().get();
        BaseQuickAdapter<Object, ?> adapter = adapter(activity.getWindow().getDecorView(), R.id.rv);
        assertEquals(2, adapter.getData().size());

        // The add tile is found by its text, and it opens a picker limited to 20.
        clickText(activity.getWindow().getDecorView(), "添加图片");
        ShadowActivity.IntentForResult picker = nextPicker(activity, 1);
        assertEquals(20, picker.intent.getIntExtra("maxCount", 0));
        // Two paths returned from the picker become two new rows for 风景, giving 4 in the list and
        // 4 in the database.
        pick(activity, picker, "/d/4.jpg", "/d/5.jpg");
        assertEquals(4, adapter.getData().size());
        assertEquals(4, LitePal.where("folderName=?", "风景").find(PictureModel.class).size());

        // The last item opens the library's ImagePreviewActivity.
        clickItem(adapter, 3);
        assertEquals(ImagePreviewActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }
}
