/*
 * Test base that opens the main screen's third pager page and drives the cast tab inside it.
 * openTpTab must run first, because click works through the tp fragment it stores. The static
 * helpers share only the main looper, which each step idles so that posted work runs before the
 * next assertion. connect puts a renderer on the DLNA manager and connects the app to it. The
 * remaining helpers create files and permissions, and read back toasts, started activities, list
 * rows and names.
 */
package syvarel.ccday.one.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quexin.pickmedialib.MediaModel;
import com.toupin.lib.screening.DLNAManager;
import com.toupin.lib.screening.bean.DeviceInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import syvarel.ccday.one.App;
import syvarel.ccday.one.MainActivity;
import syvarel.ccday.one.R;
import syvarel.ccday.one.entity.FileBean;
import syvarel.ccday.one.fragement.TpFragment;

/**
 * Opens MainActivity's 投屏 tab and plays the cast devices' part.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class CastTestBase {
    protected MainActivity main;
    /**
     * Stays null if no TpFragment is attached after paging; click then fails with a
     * NullPointerException.
     */
    protected TpFragment tp;

    protected void openTpTab() {
        // setup() takes the activity through create, start and resume until it is visible.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2);
        // Idling runs the page change and the fragment transactions it posts before the fragment
        // list is read.
        idle();
        // If several TpFragments are attached, the last one in the list is kept.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TpFragment) {
                tp = (TpFragment) f;
            }
        }
    }

    protected void click(int id) {
        tp.requireView().findViewById(id).performClick();
        // Idling here means an assertion made after click sees whatever the click posted.
        idle();
    }

    protected static void idle() {
        // Runs every task due at the current looper time; tasks posted with a delay wait.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static App app() {
        return App.getContext();
    }

    /** A renderer comes online, DLNA starts and the app connects to it. */
    protected static DeviceInfo connect(String name) {
        DeviceInfo device = new DeviceInfo(name);
        // The renderer is added before DLNA starts, so it is already present when initDLNAManager
        // runs.
        DLNAManager.getInstance().addRenderer(device);
        app().initDLNAManager();
        idle();
        app().setDeviceInfo(device);
        idle();
        // Fails the calling test when setting the device did not leave the app connected.
        assertTrue(app().isConnected);
        return device;
    }

    protected static File file(String dir, String name) throws IOException {
        // Under the storage root the screens scan.
        File f = new File(new File(Environment.getExternalStorageDirectory(), dir), name);
        // The result of mkdirs is ignored, so an existing folder is fine.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Every file made here is three bytes long.
            out.write(new byte[]{1, 2, 3});
        }
        return f;
    }

    protected static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Text of the latest toast; ToastUtils puts it in a view of its own. */
    protected static String toast() {
        // Idling first shows a toast that the last action posted before it is read.
        idle();
        Toast toast = ShadowToast.getLatestToast();
        String text = ShadowToast.getTextOfLatestToast();
        // Plain text is used when it is not null or empty; otherwise the toast's view tree is
        // searched.
        return text != null && !text.isEmpty() ? text : firstText(toast.getView());
    }

    /**
     * Depth-first search that returns the first TextView's text, or null if there is none; a group
     * holding an ImageView and then a TextView "OK" returns "OK" once the ImageView yields null.
     */
    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        // For a view that is not a group, the instanceof test ends the loop before it starts.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = firstText(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    /** The activity that from started last, built from its intent. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // started one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Building from the same intent passes its extras on to the new activity.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    protected static View row(RecyclerView rv, int position) {
        // An exact 1080×1920 measure and layout make the list create and bind the rows that fit; a
        // position outside that area has no holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Names of media models or file rows. */
    protected static List<String> names(List<?> items) {
        List<String> names = new ArrayList<>();
        for (Object item : items) {
            // Every item that is not a MediaModel is cast to FileBean, so other types throw
            // ClassCastException.
            names.add(item instanceof MediaModel ? ((MediaModel) item).getName() : ((FileBean) item).getName());
        }
        return names;
    }

    /** Lets background loads finish and post back to the main thread. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of a 10 ms sleep, about 5 s: sleeping lets worker threads run, and
        // idling runs what they posted.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        // Fails the test if the condition still does not hold after the last round.
        assertTrue(done.getAsBoolean());
    }
}
