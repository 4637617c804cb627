package syvarel.ccday.one;

import butterknife.internal.DebouncingOnClickListener;

import android.os.Environment;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app as the tests host it (robolectric.properties): ButterKnife ignores a click until a post
 * to the main looper re-arms it, and Robolectric drops that post when a test ends, so each test's
 * app re-arms it before the test clicks. Its external storage root is the parent of the public
 * folders (DCIM, Pictures, …), as on a device; Robolectric keeps the two apart.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        super.onCreate();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }
}
