/*
 * Opens ImgPreviewActivity on two pictures, one from the private album and one from an album
 * folder, starting at index 1. It checks that share starts a chooser whose stream URI uses the
 * app's FileProvider authority and names the page nearest the current scroll position. It also
 * checks that delete removes the shown file after confirmation: the first delete sets RESULT_OK
 * and keeps the screen open with one page, and the second finishes the activity. Teardown deletes
 * both folders.
 */
package syvarel.ccday.one.albums;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static syvarel.ccday.one.albums.AlbumTestKit.*;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import syvarel.ccday.one.R;
import syvarel.ccday.one.activity.ImgPreviewActivity;

/** Paging from the given picture, share through the FileProvider, delete until closed. */
@RunWith(RobolectricTestRunner.class)
public class ImgPreviewActivityTest {

    @Test
    public void sharesAndDeletes() throws Exception {
        // a private album picture (FileProvider root-path) and an album folder's (external-path)
        File p1 = file(app().getPrivatePath() + "/1.jpg.p", 10);
        File p2 = file(app().getImgPath2() + "/旅行/2.jpg", 10);
        // Index 1 makes the album-folder picture the first one shown.
        Intent intent = ImgPreviewActivity.Companion.showIntent(app(),
                new ArrayList<>(Arrays.asList(p1.getAbsolutePath(), p2.getAbsolutePath())), 1);
        ImgPreviewActivity activity = Robolectric.buildActivity(ImgPreviewActivity.class, intent).setup().get();
        BaseQuickAdapter<Object, ?> adapter = adapter(activity.getWindow().getDecorView(), R.id.recycler_img_preview);
        idle();

        activity.findViewById(R.id.qib_share).performClick();
        idle();
        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent sits inside the chooser's EXTRA_INTENT, and its EXTRA_STREAM is the
        // content URI.
        Uri uri = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("asuwbt.com.wlieuf.fileprovider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("2.jpg"));
        // paging to the other picture shares that one
        RecyclerView pager = activity.findViewById(R.id.recycler_img_preview);
        pager.scrollToPosition(0);
        idle();
        activity.findViewById(R.id.qib_share).performClick();
        idle();
        assertTrue(nextStarted(activity).<Intent>getParcelableExtra(Intent.EXTRA_INTENT)
                .<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getPath().endsWith("1.jpg.p"));
        // between two pages, the nearer one is shared
        pager.scrollBy(pager.getWidth() * 2 / 3, 0);
        activity.findViewById(R.id.qib_share).performClick();
        idle();
        assertTrue(nextStarted(activity).<Intent>getParcelableExtra(Intent.EXTRA_INTENT)
                .<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getPath().endsWith("2.jpg"));
        // Returns to page 1 so that the delete below targets 2.jpg.
        pager.scrollToPosition(1);
        idle();

        // the shown picture (the second) goes first
        activity.findViewById(R.id.qib_delete).performClick();
        idle();
        clickDialogText("确定");
        assertFalse(p2.exists());
        assertTrue(p1.exists());
        assertEquals(1, adapter.getData().size());
        // The result is set as soon as anything is deleted, while the activity is still open.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.qib_delete).performClick();
        idle();
        clickDialogText("确定");
        assertFalse(p1.exists());
        assertTrue(activity.isFinishing());
    }

    @After
    public void tearDown() {
        // Deletes both folders the pictures were written to.
        deleteTree(new File(app().getPrivatePath()));
        deleteTree(new File(app().getImgPath2()));
    }
}
