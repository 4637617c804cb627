/*
 * Hosts AlbumFragment in an activity through AlbumTestKit and clicks its three buttons in turn,
 * reading each started intent. qib1 and qib2 open AlbumPrivateActivity with type 0 and type 1, and
 * qib3 opens AlbumPassActivity.
 */
package syvarel.ccday.one.albums;

import static org.junit.Assert.*;
import static syvarel.ccday.one.albums.AlbumTestKit.host;
import static syvarel.ccday.one.albums.AlbumTestKit.idle;
import static syvarel.ccday.one.albums.AlbumTestKit.nextStarted;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import syvarel.ccday.one.R;
import syvarel.ccday.one.activity.AlbumPassActivity;
import syvarel.ccday.one.activity.AlbumPrivateActivity;
import syvarel.ccday.one.fragement.AlbumFragment;

/** AlbumFragment's three buttons open the private album (pictures, videos) and the password album. */
@RunWith(RobolectricTestRunner.class)
public class AlbumFragmentTest {

    @Test
    public void buttonsOpenAlbumScreens() {
        AppCompatActivity host = host(new AlbumFragment());

        host.findViewById(R.id.qib1).performClick();
        // The click may post its work, so the looper runs before the started intent is read.
        idle();
        Intent pictures = nextStarted(host);
        assertEquals(AlbumPrivateActivity.class.getName(), pictures.getComponent().getClassName());
        // A default of -1 makes a missing extra fail instead of passing as type 0.
        assertEquals(0, pictures.getIntExtra(AlbumPrivateActivity.paramsType, -1));

        host.findViewById(R.id.qib2).performClick();
        idle();
        assertEquals(1, nextStarted(host).getIntExtra(AlbumPrivateActivity.paramsType, -1));

        host.findViewById(R.id.qib3).performClick();
        idle();
        assertEquals(AlbumPassActivity.class.getName(), nextStarted(host).getComponent().getClassName());
    }
}
