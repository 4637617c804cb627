/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the "type" extra
 * that showRule sets. Each branch asks the server for a page address. A response with code 200
 * loads the remote page. Any other code, or any error, loads a bundled asset page instead.
 * Whatever page finishes loading, two JavaScript functions on it are then called to insert the
 * company name and app name from string resources. RxLife ties each request to the activity and
 * delivers results on the main thread.
 */
package syvarel.ccday.one.activity;

import syvarel.ccday.one.base.BaseActivity;
import syvarel.ccday.one.entity.ChannelIdConfig;
import syvarel.ccday.one.entity.PolicyInfoModel;

import android.content.Context;
import android.content.Intent;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import asuwbt.com.wlieuf.R;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.ResourceObserver;

import rxhttp.wrapper.param.RxHttp;

public class PrivacyActivity extends BaseActivity{
    /**
     * Values for the "type" extra. init treats every value other than ShowPolicy as the user
     * agreement.
     */
    public static final int ShowPolicy = 0;
    public static final int ShowUserAgreement = 1;
    @BindView(syvarel.ccday.one.R.id.webView)
    WebView webView;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    public static void showRule(Context context, int type){
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }
    @Override
    protected void init() {
        // A missing extra defaults to the privacy policy.
        int type = getIntent().getIntExtra("type",ShowPolicy);
        // JavaScript must be on for the evaluateJavascript calls in onPageFinished to run the
        // page's functions.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // Installed before any URL is loaded, so both remote and asset pages get the names
        // inserted when they finish.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The returned values are ignored, so the callbacks are empty. The page itself
                // must define setCompany and textModify.
                webView.evaluateJavascript("setCompany('"+getString(syvarel.ccday.one.R.string.companyname)+"')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
                webView.evaluateJavascript("textModify('"+getString(syvarel.ccday.one.R.string.app_name)+"')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
            }
        });
        if (type == ShowPolicy) {
            topBar.setTitle("隐私政策");
            getPolicyInfo();
        } else {
            topBar.setTitle("用户协议");
            getUserRule();
        }
        topBar.addLeftBackImageButton().setOnClickListener(view -> finish());
    }

    /**
     * Same endpoint and form as getPolicyInfo. Only the umengid value and the fallback asset
     * differ.
     */
    private void getUserRule() {
        showLoading("加载中...");
        RxHttp.postForm("api/getPolicyInfo")
                .add("umengid","asuwbt.com.wlieuf.UserRule")
                .add("channelId", ChannelIdConfig.getValue())
                .asClass(PolicyInfoModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<PolicyInfoModel>() {
                    @Override
                    public void onNext(PolicyInfoModel model) {
                        System.out.println("onNext: " + model);
                        hideLoading();
                        // Only code 200 carries a usable obj with a page URL. For example, a
                        // response with code 500 loads the bundled agreement instead.
                        if (model.getCode() == 200) {
                            webView.loadUrl("http://h5.example/m/" + model.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/user_agreement.html");
                        }
                    }

                    // Network or parsing failures fall back to the same asset, so the screen is
                    // not left blank.
                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        System.out.println("onError: " + e.getMessage());
                        webView.loadUrl("file:///android_asset/user_agreement.html");
                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        hideLoading();
                    }
                });
    }

    /**
     * Mirrors getUserRule, with the policy umengid and the policy asset as fallback.
     */
    private void getPolicyInfo() {
        showLoading("加载中...");
        RxHttp.postForm("api/getPolicyInfo")
                .add("umengid","asuwbt.com.wlieuf")
                .add("channelId", ChannelIdConfig.getValue())
                .asClass(PolicyInfoModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<PolicyInfoModel>() {
                    @Override
                    public void onNext(PolicyInfoModel model) {
                        System.out.println("onNext: " + model);
                        hideLoading();
                        if (model.getCode() == 200) {
                            // On code 200 the page path from the response is appended to a fixed
                            // remote base address.
                            webView.loadUrl("http://h5.example/m/" + model.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/privacy_policy.html");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        System.out.println("onError: " + e.getMessage());
                        webView.loadUrl("file:///android_asset/privacy_policy.html");
                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        hideLoading();
                    }
                });
    }

    @Override
    protected int getContentViewId() {
        return syvarel.ccday.one.R.layout.activity_privacy;
    }
}
