/*
 * Opens the privacy and agreement pages from tab 4 under three server answers: a page from the
 * server, another answer code, and no server at all. startServer runs PolicyServer at the app's
 * configured base URL, with answers read from a properties file. openFromMineTab taps a button,
 * builds the page from the captured intent, and checks its title. The server is stopped after each
 * test.
 */
package syvarel.ccday.one.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import policyserver.PolicyServer;
import syvarel.ccday.one.App;
import syvarel.ccday.one.MainActivity;
import syvarel.ccday.one.R;
import syvarel.ccday.one.activity.PrivacyActivity;

/** The policy pages from the 我的 tab, for each answer of api/getPolicyInfo. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {
    /**
     * The server stays null in the test that starts none, and stopServer checks for that.
     */
    private PolicyServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** Starts the policy server stand-in where the app's setting points, answering from data. */
    private void startServer(File data) throws IOException {
        // The server listens at the app's own base URL string, so the page's request reaches it
        // without any other change.
        server = PolicyServer.start(App.getContext().getString(R.string.api_base_url), data);
    }

    private PrivacyActivity openFromMineTab(int button, String title) {
        MainActivity main = Ui.openTab(4);
        Ui.click(main.findViewById(button));
        Intent intent = shadowOf(main).getNextStartedActivity();
        PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        // The title text in the top bar confirms which of the two pages opened.
        assertNotNull(title, Ui.find(page.findViewById(R.id.topBar), title));
        return page;
    }

    @Test
    public void code200LoadsTheServersPage() throws Exception {
        // This data file gives this app a page of its own, so the server answers with code 200 and
        // a page URL.
        startServer(new File("stubs/policyserver/policy_pages.properties"));
        WebView web = openFromMineTab(R.id.qib_private, "隐私政策").findViewById(R.id.webView);
        String url = Ui.awaitUrl(web);
        // The WebView must load exactly the page URL taken from the data file.
        assertEquals("http://h5.example/m/privacy/asuwbt.com.wlieuf.html", url);

        // Once loaded, the page is told the company and app names.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        // Finishing the load must run textModify with the app name from R.string.app_name.
        assertEquals("textModify('" + web.getContext().getString(R.string.app_name) + "')",
                shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void otherCodeLoadsTheBundledAgreement() throws Exception {
        File data = File.createTempFile("policy", ".properties");
        // The only entry is for another app, so the server has no page for this one and the
        // bundled agreement is loaded instead.
        Files.write(data.toPath(), "some.other.app=other.html\n".getBytes(StandardCharsets.UTF_8));
        startServer(data);
        WebView web = openFromMineTab(R.id.qib_user, "用户协议").findViewById(R.id.webView);
        assertEquals("file:///android_asset/user_agreement.html", Ui.awaitUrl(web));
        try (InputStream page = web.getContext().getAssets().open("user_agreement.html");
             InputStream script = web.getContext().getAssets().open("policy.js")) {
            // The bundled page loads policy.js, and that script must define setCompany and
            // textModify, the functions called once a page has finished loading.
            assertTrue(new Scanner(page, "UTF-8").useDelimiter("\\A").next().contains("<script src=\"policy.js\">"));
            String js = new Scanner(script, "UTF-8").useDelimiter("\\A").next();
            assertTrue(js.contains("function setCompany(") && js.contains("function textModify("));
        }
    }

    @Test
    public void noAnswerLoadsTheBundledPolicy() throws Exception {
        // No server is started, so the request gets no answer and the bundled privacy policy is
        // shown.
        WebView web = openFromMineTab(R.id.qib_private, "隐私政策").findViewById(R.id.webView);
        assertEquals("file:///android_asset/privacy_policy.html", Ui.awaitUrl(web));
    }
}
