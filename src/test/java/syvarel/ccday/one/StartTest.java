/*
 * Runs the app's start screens under Robolectric. start() builds StartActivity from the package's
 * launcher intent and returns the intent it started, or null if it started none. The tests check
 * four things: a first start shows the privacy dialog and moves on only after agreeing, reaching
 * MainActivity through LauncherActivity; a later start in the same test skips the dialog;
 * declining finishes without starting anything. They also check that the top bar's back arrow is
 * dark, and that MainActivity's five tabs each show their own fragment while swiping stays off.
 */
package syvarel.ccday.one;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import syvarel.ccday.one.activity.LauncherActivity;
import syvarel.ccday.one.activity.PuzzleMainActivity;
import syvarel.ccday.one.base.BaseFragment;
import syvarel.ccday.one.activity.StartActivity;
import syvarel.ccday.one.fragement.AllPlayerFrament;
import syvarel.ccday.one.fragement.ArticleFragment;
import syvarel.ccday.one.fragement.MineFragment;
import syvarel.ccday.one.fragement.PuzzleFragment;
import syvarel.ccday.one.fragement.TpFragment;

/** The start: the privacy gate on first and later starts, and the five tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent start() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Also checks that the manifest's launcher is StartActivity, so the tests begin at the
        // real entry point.
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(StartActivity.class, launch).setup();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void firstStartAsksThenAgreeingOpensMainAndLaterStartsDoNotAsk() {
        // Null means nothing was started: on a first start the privacy dialog holds the way
        // forward.
        assertNull(start());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_privacy_yes).performClick();
        Intent launcher = shadowOf(app).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), launcher.getComponent().getClassName());
        Robolectric.buildActivity(LauncherActivity.class, launcher).setup();
        // LauncherActivity is only set up, not followed further; the first intent it starts must
        // be for MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Clears the recorded dialogs so the null check below sees only dialogs from the second
        // start; the agreement from the first click stays in this test's app and lets
        // StartActivity go straight on.
        ShadowDialog.reset();
        Intent next = start();
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void decliningClosesTheApp() {
        // Built without an intent; the dialog appears on any fresh start.
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_privacy_no).performClick();
        // Declining finishes the activity and starts nothing else.
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** QMUI's own back arrow is white; the app's top bar is light. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void topBarBackArrowShowsOnTheLightBar() {
        PuzzleMainActivity puzzle = Robolectric.buildActivity(PuzzleMainActivity.class).setup().get();
        Drawable back = ((ImageView) puzzle.findViewById(R.id.qmui_topbar_item_left_back)).getDrawable();
        // A 48-pixel square is drawn so the arrow's centre can be sampled at (24, 24).
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        back.setBounds(0, 0, 48, 48);
        back.draw(new Canvas(bitmap));
        int pixel = bitmap.getPixel(24, 24);
        // The centre pixel must be opaque, and its channel sum must be under 720 (3 × 240); a pure
        // white pixel sums to 765 and fails.
        assertEquals(255, Color.alpha(pixel));
        assertTrue(Color.red(pixel) + Color.green(pixel) + Color.blue(pixel) < 3 * 240);
    }

    @Test
    public void mainShowsFiveTabsWithoutSwipingAndATabShowsItsPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        QMUIViewPager pager = main.findViewById(R.id.pager);
        String[] names = {"首页", "解说", "投屏", "拼图", "我的"};
        Class<?>[] pages = {AllPlayerFrament.class, ArticleFragment.class, TpFragment.class, PuzzleFragment.class, MineFragment.class};
        assertEquals(5, tabs.getTabCount());
        // Reads QMUIViewPager's private mIsSwipeable field, since the pages are meant to change
        // only through the tabs.
        assertFalse(ReflectionHelpers.<Boolean>getField(pager, "mIsSwipeable"));
        for (int i = 0; i < 5; i++) {
            assertEquals(names[i], tabs.getTab(i).getText().toString());
            tabs.selectTab(i);
            // Tab selection moves the pager through posted work, so the looper runs before the
            // checks.
            ShadowLooper.idleMainLooper();
            assertEquals(i, pager.getCurrentItem());
            Fragment shown = null;
            // The visible page is the BaseFragment that is resumed and has the user-visible hint;
            // the last match wins, and with none, shown stays null and the next line throws.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof BaseFragment && f.getUserVisibleHint() && f.isResumed()) shown = f;
            }
            assertEquals(pages[i], shown.getClass());
        }
    }
}
