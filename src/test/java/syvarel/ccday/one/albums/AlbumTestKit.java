/*
 * Static helpers shared by the album tests. They fetch the application, grant permissions, create
 * and delete files, pump the Robolectric main looper, reach a RecyclerView's BaseQuickAdapter and
 * fire its listeners, find and click views by their visible text, and inspect or answer
 * media-picker launches. clickText and host call idle after acting, so posted work has run before
 * the caller asserts.
 */
package syvarel.ccday.one.albums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItemView;
import com.quexin.pickmedialib.PickerMediaActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import syvarel.ccday.one.App;

/** Helpers shared by the album screen tests. */
final class AlbumTestKit {
    private AlbumTestKit() {
    }

    static App app() {
        return App.getContext();
    }

    static void grant(String... permissions) {
        shadowOf(app()).grantPermissions(permissions);
    }

    /** Runs the main looper until the condition holds (screens load their lists on threads). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Five seconds of wall-clock time. Lists load on other threads and post back to the main
        // looper, so each round idles the looper before testing the condition and sleeps 20 ms
        // between rounds.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // An exception thrown by the condition ends the wait and propagates to the test.
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static File file(String path, int size) throws IOException {
        File f = new File(path);
        // Creates the parent folders so paths inside folders that do not exist yet still work. The
        // file gets size bytes, all zero, which the size-order checks depend on.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    static void deleteTree(File f) {
        // listFiles returns null for a plain file or a missing path, which ends the recursion.
        File[] children = f.listFiles();
        if (children != null) for (File c : children) deleteTree(c);
        f.delete();
    }

    static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view exists when host returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return host;
    }

    @SuppressWarnings("unchecked")
    static BaseQuickAdapter<Object, ?> adapter(View root, int recyclerId) {
        // The cast is unchecked; callers must pass the id of a RecyclerView whose adapter is a
        // BaseQuickAdapter.
        return (BaseQuickAdapter<Object, ?>) ((RecyclerView) root.findViewById(recyclerId)).getAdapter();
    }

    static void clickItem(BaseQuickAdapter<?, ?> adapter, int position) {
        // Calls the adapter's listener directly with a new blank view, so no view holder or layout
        // is needed. If no listener is set, this throws a NullPointerException.
        adapter.getOnItemClickListener().onItemClick(adapter, new View(app()), position);
    }

    static void longClickItem(BaseQuickAdapter<?, ?> adapter, int position) {
        adapter.getOnItemLongClickListener().onItemLongClick(adapter, new View(app()), position);
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the view showing exactly this text (dialog actions, menu items, top bar buttons). */
    static void clickText(View root, String text) {
        // findText searches depth first and returns the first view whose whole text matches.
        View v = findText(root, text);
        assertNotNull("no view with text " + text, v);
        // up to the view that handles the click (QMUI menu items override performClick instead)
        while (!v.hasOnClickListeners() && !(v instanceof QMUIDialogMenuItemView)
                && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        // If no ancestor has a listener, the climb stops at the root and clicks that instead.
        v.performClick();
        idle();
    }

    static void clickDialogText(String text) {
        // Searches only the window of the most recently created dialog.
        clickText(latestDialog().getWindow().getDecorView(), text);
    }

    private static View findText(View v, String text) {
        // contentEquals compares whole text, so a view whose text merely contains the wanted text
        // does not match.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static Intent nextStarted(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The one picker screen started for a result, of this type (1 pictures, 2 videos). */
    static ShadowActivity.IntentForResult nextPicker(android.app.Activity activity, int pickerType) {
        // Takes the next for-result launch, checks its pickerType, and then asserts that no second
        // launch is waiting.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(pickerType, started.intent.getIntExtra("pickerType", 0));
        assertNull(shadowOf(activity).peekNextStartedActivityForResult());
        return started;
    }

    /** Hands the picked paths to the launcher that started the picker (by its request code). */
    static void pick(androidx.activity.ComponentActivity activity, ShadowActivity.IntentForResult picker, String... paths) {
        // The paths go under EXTRA_PATHS as a string ArrayList. dispatchResult then hands
        // RESULT_OK to the callback registered for that request code.
        Intent data = new Intent().putStringArrayListExtra(PickerMediaActivity.EXTRA_PATHS,
                new java.util.ArrayList<>(java.util.Arrays.asList(paths)));
        activity.getActivityResultRegistry().dispatchResult(picker.requestCode, android.app.Activity.RESULT_OK, data);
    }
}
