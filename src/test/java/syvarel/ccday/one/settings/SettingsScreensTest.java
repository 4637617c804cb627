/*
 * Robolectric tests that build the about and feedback activities, click their views through the Ui
 * helpers (each click also runs the main looper), and then check the Intents the activity started
 * and the toasts it showed. No state is shared between the two tests; each builds a fresh
 * activity.
 */
package syvarel.ccday.one.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quexin.pickmedialib.PickerMediaActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import syvarel.ccday.one.R;
import syvarel.ccday.one.activity.AboutActivity;
import syvarel.ccday.one.activity.FeedbackActivity;
import syvarel.ccday.one.activity.IcpActivity;
import syvarel.ccday.one.activity.PrivacyActivity;

/** The about and feedback screens, opened by their own Intents. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    @Test
    public void aboutShowsVersionAndOpensThePages() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The version label must match this exact text, so any change to the shown version string
        // breaks the test.
        assertEquals("V5.4", ((TextView) about.findViewById(R.id.version)).getText().toString());
        Ui.click(about.findViewById(R.id.qib_user));
        Intent user = shadowOf(about).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), user.getComponent().getClassName());
        // The privacy screen is told which page to show by the "type" extra; the -1 default makes
        // a missing extra fail instead of matching.
        assertEquals(PrivacyActivity.ShowUserAgreement, user.getIntExtra("type", -1));
        Ui.click(about.findViewById(R.id.qib_private));
        // getNextStartedActivity removes the Intent it returns, so each click is checked against
        // its own Intent, in click order.
        assertEquals(PrivacyActivity.ShowPolicy, shadowOf(about).getNextStartedActivity().getIntExtra("type", -1));
        Ui.click(about.findViewById(R.id.tv_icp));
        assertEquals(IcpActivity.class.getName(),
                shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackNeedsTextTakesAPictureAndThanks() throws Exception {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Submitting while empty only shows a toast and leaves the screen open.
        Ui.click(feedback.findViewById(R.id.btnSubmit));
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        Ui.click(feedback.findViewById(R.id.qiv_choice));
        // The picker is started for a result, which the test later hands back with receiveResult
        // on this same Intent.
        Intent picker = shadowOf(feedback).getNextStartedActivityForResult().intent;
        assertEquals(PickerMediaActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(1, picker.getIntExtra("pickerType", 0));
        // A real PNG is copied from a drawable into a temp file, so the picked path points at an
        // image that can be decoded.
        File picture = File.createTempFile("picked", ".png");
        try (java.io.InputStream png = feedback.getResources().openRawResource(R.drawable.d_puzzle_1)) {
            Files.copy(png, picture.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                PickerMediaActivity.EXTRA_PATHS, new ArrayList<>(Collections.singletonList(picture.getPath()))));
        ImageView choice = feedback.findViewById(R.id.qiv_choice);
        // The picture appears only after work outside the main looper, so this polls up to 100
        // times 50 ms (5 s), idling each time, until a drawable other than the empty placeholder
        // is set.
        for (int i = 0; i < 100 && (choice.getDrawable() == null || Ui.shows(choice, R.mipmap.feed_ic_empty)); i++) {
            Thread.sleep(50);
            Ui.idle();
        }
        // Fails if the 5 s ran out with the placeholder still shown.
        assertTrue(choice.getDrawable() != null && !Ui.shows(choice, R.mipmap.feed_ic_empty));

        ((EditText) feedback.findViewById(R.id.edit_phone)).setText("13800000000");
        // With a picture chosen and the phone field filled, submitting shows the thanks toast and
        // finishes the activity.
        Ui.click(feedback.findViewById(R.id.btnSubmit));
        assertEquals("反馈成功，根据您提出的问题，我们会尽快给您解决，感谢您的支持！", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }
}
