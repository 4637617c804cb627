package syvarel.ccday.one;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.util.ReflectionHelpers;

/**
 * The app as the tests host it (robolectric.properties): ButterKnife ignores a click until a post
 * to the main looper re-arms it, and Robolectric drops that post when a test ends, so each test's
 * app re-arms it before the test clicks.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        super.onCreate();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }
}
