/*
 * Covers the settings on main tab 4. The tests cover the personalised-ad switch, whose state lasts
 * across a new main screen and is shared with the separate settings screen. They cover the
 * feedback panel, which rejects blank text and clears itself after a submit or a close. They also
 * cover the ICP page, with its web settings, its progress bar and its back handling.
 */
package syvarel.ccday.one.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import syvarel.ccday.one.MainActivity;
import syvarel.ccday.one.R;
import syvarel.ccday.one.activity.IcpActivity;
import syvarel.ccday.one.activity.SetPersonalizedActivity;
import syvarel.ccday.one.ad.TTAdManagerHolder;

/** MainActivity's 我的 tab (its policy pages are in PrivacyPolicyTest). */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Test
    public void personalisedAdsSwitchIsKeptAndShared() {
        // The switch starts in the open state on a fresh run.
        MainActivity main = Ui.openTab(4);
        ImageView notice = main.findViewById(R.id.qib_user_notice);
        assertTrue(Ui.shows(notice, R.mipmap.icon_set_notice_open));
        Ui.click(notice);
        assertEquals("个性化广告已关闭", ShadowToast.getTextOfLatestToast());
        assertFalse(TTAdManagerHolder.getNoticeState());
        assertTrue(Ui.shows(notice, R.mipmap.icon_set_notice_close));
        Ui.click(notice);
        assertEquals("个性化广告已开启", ShadowToast.getTextOfLatestToast());
        assertTrue(Ui.shows(notice, R.mipmap.icon_set_notice_open));
        // A third press turns the switch off, so the state stored before reopening the tab is the
        // closed one.
        Ui.click(notice);

        // A restart reads the stored state, and the settings screen shows and flips the same one.
        ImageView again = Ui.openTab(4).findViewById(R.id.qib_user_notice);
        assertTrue(Ui.shows(again, R.mipmap.icon_set_notice_close));
        // The separate settings screen must show the same stored state and flip it back to open.
        SetPersonalizedActivity settings = Robolectric.buildActivity(SetPersonalizedActivity.class).setup().get();
        ImageView personalized = settings.findViewById(R.id.qib_personalized_ad);
        assertTrue(Ui.shows(personalized, R.mipmap.icon_set_notice_close));
        Ui.click(personalized);
        assertTrue(TTAdManagerHolder.getNoticeState());
        assertTrue(Ui.shows(personalized, R.mipmap.icon_set_notice_open));
    }

    @Test
    public void feedbackPanelAsksForTextThenThanks() {
        MainActivity main = Ui.openTab(4);
        View panel = main.findViewById(R.id.cl_advice);
        EditText text = main.findViewById(R.id.et_des);
        Ui.click(main.findViewById(R.id.qib_advice));
        // The clock is advanced one second before checking visibility, so the panel's delayed
        // change has taken effect.
        Ui.idleFor(1000);
        assertEquals(View.VISIBLE, panel.getVisibility());

        // Whitespace-only text counts as empty. It is refused with a prompt, and the panel stays
        // open.
        text.setText("  ");
        Ui.click(main.findViewById(R.id.qib_submit));
        Ui.click(Ui.dialogSaying("请多写几个字呗~"), "确定");
        assertEquals(View.VISIBLE, panel.getVisibility());

        text.setText("拼图再多几张图");
        Ui.click(main.findViewById(R.id.qib_submit));
        Ui.click(Ui.dialogSaying("您的反馈已经提交，我们会尽快查看，谢谢您的反馈！"), "确定");
        Ui.idleFor(1000);
        // A valid submit must clear the text and hide the panel.
        assertEquals("", text.getText().toString());
        assertFalse(panel.getVisibility() == View.VISIBLE);

        Ui.click(main.findViewById(R.id.qib_advice));
        Ui.idleFor(1000);
        text.setText("草稿");
        // Closing must also throw away the draft, not keep it for the next opening.
        Ui.click(main.findViewById(R.id.qib_close));
        Ui.idleFor(1000);
        assertEquals("", text.getText().toString());
        assertFalse(panel.getVisibility() == View.VISIBLE);
    }

    @Test
    public void icpPageLoadsWithProgressAndBacksThroughHistory() {
        MainActivity main = Ui.openTab(4);
        Ui.click(main.findViewById(R.id.tv_icp));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(IcpActivity.class.getName(), intent.getComponent().getClassName());
        IcpActivity icp = Robolectric.buildActivity(IcpActivity.class, intent).setup().get();
        WebView web = icp.findViewById(R.id.webView);
        // The page loads the URL held in the icp_url string resource.
        assertEquals(icp.getString(R.string.icp_url), shadowOf(web).getLastLoadedUrl());
        WebSettings settings = web.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertEquals("User-Agent:Android", settings.getUserAgentString());
        assertEquals(WebSettings.LOAD_NO_CACHE, settings.getCacheMode());

        // The progress bar is expected to be the WebView's first child.
        ProgressBar bar = (ProgressBar) web.getChildAt(0);
        // The chrome client is called directly. At 40 the bar is visible and shows 40, and at 100
        // it is hidden.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());

        // Back goes back through the page history while the WebView can go back, and only finishes
        // the activity once it cannot.
        shadowOf(web).setCanGoBack(true);
        icp.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(icp.isFinishing());
        shadowOf(web).setCanGoBack(false);
        icp.onBackPressed();
        assertTrue(icp.isFinishing());
    }
}
