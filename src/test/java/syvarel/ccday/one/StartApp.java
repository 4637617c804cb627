/*
 * Drives one cold start under Robolectric with native graphics. It launches the package's launcher
 * intent and clicks the privacy dialog's agree button. It then keeps building whatever activity
 * the previous one started until one is MainActivity. Last, it idles the main looper, draws the
 * decor view into a PNG at the path in the screenshot system property, and walks the view tree
 * printing the screen class, visible texts and tab titles.
 */
package syvarel.ccday.one;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (README), not a test: Robolectric hosts the app, launches the manifest's
 * launcher activity, agrees to the privacy dialog as a first-time user, follows the started screens
 * to MainActivity, saves a screenshot to target/start.png and prints the texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = launch(intent);
        // The first launch must have shown the privacy dialog; with no dialog, getLatestDialog
        // returns null and this line throws.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_privacy_yes).performClick();
        // Each built activity may record a started intent on the shadow application; the loop ends
        // only at MainActivity, and a null intent would throw inside launch.
        while (!(activity instanceof MainActivity)) {
            activity = launch(shadowOf(app).getNextStartedActivity());
        }
        // Runs posted layout and data work before drawing.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        // Needs a measured decor view, which visible() in launch provides; a zero width or height
        // would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The screenshot property must be set, or constructing the File from null throws.
        File png = new File(System.getProperty("screenshot")).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + activity.getClass().getName());
        System.out.println("Screenshot: " + png);
        printTexts(root);
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // Resolves the intent's component name to a class so Robolectric can take it through
        // create, start, resume and visible.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    private static void printTexts(View view) {
        // Hidden and gone views are skipped along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("Text: " + ((TextView) view).getText());
        }
        // Tab titles are read from the segment's own tab list.
        if (view instanceof QMUITabSegment) {
            for (int i = 0; i < ((QMUITabSegment) view).getTabCount(); i++) {
                System.out.println("Tab: " + ((QMUITabSegment) view).getTab(i).getText());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
