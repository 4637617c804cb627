/*
 * Tests the audio player screen. The test registers a 9-second track for the media player shadow
 * and records the player that the screen creates. It then opens the screen from a plain caller
 * activity and checks looping, the play button's toggling and its icon, and that stopping the
 * screen leaves the track paused.
 */
package syvarel.ccday.one.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.quexin.pickmedialib.MediaModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import syvarel.ccday.one.App;
import syvarel.ccday.one.R;
import syvarel.ccday.one.activity.PlayAudioActivity;

@RunWith(RobolectricTestRunner.class)
public class PlayAudioTest {

    @Test
    public void playsOnLoopAndPlayButtonToggles() throws Exception {
        File file = LocalVideosTest.video(new File(App.getContext().getMyAudioPath()), "song.mp3", 10, "9000");
        // MediaInfo gives a 9000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(9000, 0));
        MediaPlayer[] created = new MediaPlayer[1];
        // The one-element array lets the lambda store the player that the screen creates.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created[0] = player);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // startJump only starts the screen from the caller, so the test builds it from the started
        // intent.
        PlayAudioActivity.startJump(caller, new MediaModel("song.mp3", file.getPath(), "00:09"));
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ActivityController<PlayAudioActivity> controller = Robolectric.buildActivity(PlayAudioActivity.class, intent).setup();
        PlayAudioActivity activity = controller.get();
        // Waits until the player exists and has reached the prepared state before playback is
        // checked.
        HomeKit.waitFor(() -> created[0] != null
                && shadowOf(created[0]).getState() == ShadowMediaPlayer.State.PREPARED);
        assertEquals(DataSource.toDataSource(file.getPath()), shadowOf(created[0]).getDataSource());
        assertTrue(created[0].isLooping());
        assertEquals("song.mp3", HomeKit.text(activity.getWindow().getDecorView(), R.id.title));

        ImageView play = activity.findViewById(R.id.play);
        play.performClick();
        assertTrue(created[0].isPlaying());
        // The button's background resource shows which icon is set: pause while playing.
        assertEquals(R.mipmap.play_audio_pause, shadowOf(play.getBackground()).getCreatedFromResId());
        HomeKit.idle(); // ButterKnife takes the next click only after the main thread has idled
        play.performClick();
        assertFalse(created[0].isPlaying());
        assertEquals(R.mipmap.play_audio_start, shadowOf(play.getBackground()).getCreatedFromResId());

        // leaving the screen keeps a paused track paused, and pauses a playing one
        controller.pause().stop();
        // The track was already paused, and stopping the screen keeps it paused.
        assertFalse(created[0].isPlaying());
        controller.restart().start().resume();
        HomeKit.idle();
        // After the screen restarts, one click starts playback again.
        play.performClick();
        assertTrue(created[0].isPlaying());
        controller.pause().stop();
        assertFalse(created[0].isPlaying());
        // Stopping the screen while the track plays pauses it and resets the icon to start.
        assertEquals(R.mipmap.play_audio_start, shadowOf(play.getBackground()).getCreatedFromResId());
    }
}
