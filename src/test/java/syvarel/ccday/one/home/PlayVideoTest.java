/*
 * Tests video playback from the home list. Tapping the first row starts the player screen, which
 * must play that file in the video view found inside the player widget. Entering full screen and
 * then pressing back twice must first leave full screen and then finish the screen.
 */
package syvarel.ccday.one.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.video.playerplug.NiceVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import syvarel.ccday.one.App;
import syvarel.ccday.one.R;
import syvarel.ccday.one.activity.VideoPlayer;
import syvarel.ccday.one.adapter.PlayerAdapter;

@RunWith(RobolectricTestRunner.class)
public class PlayVideoTest {

    @Test
    public void tapPlaysVideoAndBackLeavesFullScreenFirst() throws Exception {
        File file = LocalVideosTest.video(new File(App.getContext().getMyVideoPath()), "trip.mp4", 10, "1000");
        HomeKit kit = new HomeKit().open(true);
        RecyclerView rv = kit.view(R.id.rv);
        PlayerAdapter adapter = (PlayerAdapter) rv.getAdapter();
        // The list loads in the background, so the test waits for its single row before tapping.
        HomeKit.waitFor(() -> adapter.getData().size() == 1);
        // Calling the listener directly with position 0 avoids laying out the row.
        adapter.getOnItemClickListener().onItemClick(adapter, rv, 0);
        HomeKit.idle();

        Intent intent = shadowOf(kit.main).getNextStartedActivity();
        assertEquals(VideoPlayer.class.getName(), intent.getComponent().getClassName());
        VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class, intent).setup().get();
        assertEquals("trip.mp4", ((QMUITopBarLayout) player.findViewById(R.id.topBar)).getTopBar().getTitle().toString());
        NiceVideoPlayer video = player.findViewById(R.id.video_player);
        // The first VideoView anywhere in the widget's tree is the one that plays the file.
        VideoView videoView = HomeKit.find(video, VideoView.class, null);
        assertEquals(file.getPath(), shadowOf(videoView).getVideoPath());
        assertTrue(videoView.isPlaying());

        // Full screen is entered through the widget's TextView labelled 全屏.
        HomeKit.find(video, TextView.class, "全屏").performClick();
        assertTrue(video.isFullScreen());
        // The first back press only leaves full screen; the screen stays open.
        player.onBackPressed();
        assertFalse(video.isFullScreen());
        assertFalse(player.isFinishing());
        // With full screen already left, back now finishes the screen.
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }
}
