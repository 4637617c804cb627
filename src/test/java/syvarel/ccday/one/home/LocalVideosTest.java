/*
 * Tests the home tab's local video list. The video helper writes a file of zero bytes and gives
 * the metadata shadow a duration for its path, so the list can show a duration without real media.
 * One test checks a listed row's texts, then the add button's picker request and the copy of a
 * picked file into the video folder. The other test checks that nothing loads without storage
 * permission.
 */
package syvarel.ccday.one.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quexin.pickmedialib.PickerMediaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import syvarel.ccday.one.App;
import syvarel.ccday.one.R;
import syvarel.ccday.one.adapter.PlayerAdapter;
import syvarel.ccday.one.screens.Idle;

@RunWith(RobolectricTestRunner.class)
public class LocalVideosTest {

    static File video(File dir, String name, int bytes, String durationMs) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        // The duration is given as a string of milliseconds, the form the retriever returns for
        // this key.
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, durationMs);
        return file;
    }

    @Test
    public void listsFolderVideosAndAddsPickedOnes() throws Exception {
        video(new File(App.getContext().getMyVideoPath()), "trip.mp4", 2048, "65000");
        // This empty text file sits in the same folder, but the list is expected to hold one row,
        // so it is left out.
        new File(App.getContext().getMyVideoPath(), "notes.txt").createNewFile();
        HomeKit kit = new HomeKit().open(true);
        RecyclerView rv = kit.view(R.id.rv);
        PlayerAdapter adapter = (PlayerAdapter) rv.getAdapter();
        HomeKit.waitFor(() -> adapter.getData().size() == 1);

        View row = HomeKit.row(rv, 0);
        assertEquals("trip.mp4", HomeKit.text(row, R.id.title));
        // 2048 bytes is 2048 / 1024 = 2 KB, shown with two decimals as 2.00KB.
        assertEquals("2.00KB", HomeKit.text(row, R.id.size));
        // 65000 ms is 65 s, one minute and five seconds, shown as 01:05.
        assertEquals("01:05", HomeKit.text(row, R.id.duration));
        // Only the shape of the date and time is checked, because the file's modification time
        // changes from run to run.
        assertTrue(HomeKit.text(row, R.id.time).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.ivPlay).getVisibility());

        kit.view(R.id.qib_add).performClick();
        HomeKit.idle();
        ShadowActivity shadow = shadowOf(kit.main);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(PickerMediaActivity.class.getName(), pick.getComponent().getClassName());
        // The picker request must carry pickerType 2 and maxCount 9.
        assertEquals(2, pick.getIntExtra("pickerType", 0));
        assertEquals(9, pick.getIntExtra("maxCount", 0));

        // The picked source lies in the public DCIM folder, outside the app's video folder.
        File picked = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "party.mp4");
        picked.getParentFile().mkdirs();
        AtomicBoolean writing = Idle.pipeWrittenLater(picked);
        // receiveResult hands the picked path to the activity's result handling right away.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                PickerMediaActivity.EXTRA_PATHS, new ArrayList<>(Collections.singletonList(picked.getPath()))));
        // the copy waits for its source on a worker thread, not on the main thread
        assertFalse(writing.get());
        HomeKit.waitFor(() -> {
            // Each round advances the main looper clock by 100 ms, so posts made with a delay run
            // as well.
            HomeKit.idleFor(100);
            return adapter.getData().size() == 2;
        });

        // The copy in the video folder ends up with 4 bytes.
        assertEquals(4, new File(App.getContext().getMyVideoPath(), "party.mp4").length());
        // The wait loop itself asserts nothing, so the row count is checked here.
        assertEquals(2, adapter.getData().size());
    }

    @Test
    public void withoutStoragePermissionNothingLoads() throws Exception {
        video(new File(App.getContext().getMyVideoPath()), "trip.mp4", 10, "1000");
        HomeKit kit = new HomeKit().open(false);
        PlayerAdapter adapter = (PlayerAdapter) ((RecyclerView) kit.view(R.id.rv)).getAdapter();
        // Any background load gets 200 ms and an idle to post its rows; an empty list then shows
        // that none arrived.
        Thread.sleep(200);
        HomeKit.idle();
        assertTrue(adapter.getData().isEmpty());
    }
}
