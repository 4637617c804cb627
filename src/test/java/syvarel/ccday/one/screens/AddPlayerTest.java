/*
 * Covers the video list fragment. The shared setup writes one small file into the app's video
 * folder, hosts the fragment through Idle.host, and waits until the list's adapter holds that one
 * entry. One test taps the entry, opens the recorder, and adds a second file before posting a
 * RefreshEvent. The other answers the add button's picker with a named pipe, and checks that the
 * copy lands in the folder and the list grows, while the main thread keeps running.
 */
package syvarel.ccday.one.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quexin.pickmedialib.MediaModel;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import syvarel.ccday.one.App;
import syvarel.ccday.one.R;
import syvarel.ccday.one.activity.ScreenActivity;
import syvarel.ccday.one.activity.VideoPlayer;
import syvarel.ccday.one.entity.event.RefreshEvent;
import syvarel.ccday.one.fragement.AddPlayerFragment;

/**
 * AddPlayerFragment's video list.
 */
@RunWith(RobolectricTestRunner.class)
public class AddPlayerTest {
    /**
     * All three fields are set by open before each test and read by both tests.
     */
    private String folder;
    private AddPlayerFragment fragment;
    private BaseQuickAdapter<MediaModel, ?> adapter;

    private static File video(String path) throws IOException {
        // The four bytes only give the file a known length. The picked file later carries the same
        // four bytes, and the copy's length is checked against 4.
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(new byte[]{0, 0, 0, 24});
        }
        return new File(path);
    }

    @SuppressWarnings("unchecked")
    @Before
    public void open() throws IOException {
        // The storage permission is granted before the fragment is hosted, because the folder is
        // written and listed during setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        folder = App.getContext().getMyVideoPath();
        video(folder + "/a.mp4");
        fragment = Idle.host(new AddPlayerFragment());
        adapter = (BaseQuickAdapter<MediaModel, ?>) ((RecyclerView) fragment.getView().findViewById(R.id.rv)).getAdapter();
        // The list fills asynchronously. Idle.until runs the main looper up to 300 rounds, 10 ms
        // apart, and then asserts the condition.
        Idle.until(() -> adapter.getData().size() == 1);
    }

    private Intent started() {
        // With a condition that is already true, Idle.until skips its loop and runs the main
        // looper once, so a click's pending work finishes before the started intent is read.
        Idle.until(() -> true);
        return shadowOf(fragment.getActivity()).getNextStartedActivity();
    }

    @Test
    public void listsFolderPlaysTappedVideoOpensRecorderAndReloadsOnRefresh() throws IOException {
        assertEquals("a.mp4", adapter.getItem(0).getName());
        RecyclerView rv = fragment.getView().findViewById(R.id.rv);
        Idle.until(() -> rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = started();
        assertEquals(VideoPlayer.class.getName(), play.getComponent().getClassName());

        fragment.getView().findViewById(R.id.menu_record).performClick();
        assertEquals(ScreenActivity.class.getName(), started().getComponent().getClassName());

        video(folder + "/b.mp4");
        // The list can only reach two entries by reading the folder again after the event, since
        // b.mp4 was written after the first load.
        EventBus.getDefault().post(new RefreshEvent());
        Idle.until(() -> adapter.getData().size() == 2);
    }

    @Test
    public void addCopiesPickedVideosIntoTheFolderAndReloads() throws Exception {
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.mp4");
        // picked is a named pipe whose writer starts after one second, so any read of it blocks
        // until then.
        AtomicBoolean writing = Idle.pipeWrittenLater(picked);
        fragment.getView().findViewById(R.id.qib_add).performClick();
        Intent pick = started();
        // The picker is launched with a maxCount of 9.
        assertEquals(9, pick.getIntExtra("maxCount", 0));
        // The picker's answer is delivered directly, with the chosen files in a "paths" string
        // list.
        shadowOf(fragment.getActivity()).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("paths", new ArrayList<>(Arrays.asList(picked.getPath()))));
        // the copy waits for its source on a worker thread, not on the main thread
        assertFalse(writing.get());
        Idle.until(() -> {
            // Each round advances the main looper's clock by 100 ms, so work posted with a delay
            // gets to run while the worker finishes.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return adapter.getData().size() == 2;
        });
        // The copy must hold all four bytes the pipe's writer sent.
        assertEquals(4, new File(folder, "picked.mp4").length());
        List<String> names = new ArrayList<>();
        for (MediaModel m : adapter.getData()) {
            names.add(m.getName());
        }
        assertTrue(names.contains("picked.mp4"));
    }
}
