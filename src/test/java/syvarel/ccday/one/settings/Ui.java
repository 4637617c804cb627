package syvarel.ccday.one.settings;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import syvarel.ccday.one.MainActivity;
import syvarel.ccday.one.R;

/** Shared steps of the settings and puzzle tests. */
public final class Ui {

    /** Starts MainActivity and selects a tab: 3 拼图, 4 我的. */
    public static MainActivity openTab(int index) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(index);
        idle();
        return main;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks and lets the main looper run. */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Runs the main looper as time goes on, for animations and delayed posts. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The first view under root that shows exactly this text, or null. */
    public static View find(View root, String text) {
        CharSequence shown = root instanceof TextView ? ((TextView) root).getText()
                : root instanceof QMUIQQFaceView ? ((QMUIQQFaceView) root).getText() : null;
        if (shown != null && text.contentEquals(shown)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The latest dialog, checked to be showing this message. */
    public static Dialog dialogSaying(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(message, find(dialog.getWindow().getDecorView(), message));
        return dialog;
    }

    public static void click(Dialog dialog, String action) {
        click(find(dialog.getWindow().getDecorView(), action));
    }

    public static boolean shows(ImageView view, int drawableRes) {
        Drawable drawable = view.getDrawable();
        return drawable != null && shadowOf(drawable).getCreatedFromResId() == drawableRes;
    }

    /** Runs the main looper until the web view was given a page (the request runs on its own thread). */
    public static String awaitUrl(WebView webView) throws InterruptedException {
        for (int i = 0; i < 200 && shadowOf(webView).getLastLoadedUrl() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        return shadowOf(webView).getLastLoadedUrl();
    }
}
