/*
 * Opens the ICP filing lookup site in a web view, taking its address from a string resource. init
 * adds a back button, applies the WebView settings and a plain WebChromeClient, then loads the
 * page. Both the top-bar button and doOnBackPressed step back through the page history first. The
 * screen closes only when there is no page left to go back to.
 */
package syvarel.ccday.one.activity;

import syvarel.ccday.one.App;
import syvarel.ccday.one.ad.AdActivity;
import syvarel.ccday.one.view.ProgressWebView;

import android.graphics.Color;
import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import asuwbt.com.wlieuf.R;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * 类功能：备案查询
 */

public class IcpActivity extends AdActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(syvarel.ccday.one.R.id.webView)
    ProgressWebView webView;

    private WebSettings webSettings;

    @Override
    protected void init() {
        topBar.addLeftImageButton(syvarel.ccday.one.R.mipmap.feed_black_back, syvarel.ccday.one.R.id.top_bar_right_image).setOnClickListener(v ->
                doOnBackPressed());
        // 绘制完整页面
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This static switch applies to every WebView in the process, not just this one.
            WebView.enableSlowWholeDocumentDraw();
        }
        topBar.setTitle("ICP/IP地址/域名信息备案管理系统").setTextColor(Color.BLACK);
        // The settings object is kept in a field because initWebSettings works on it, so this
        // assignment must come first.
        webSettings = webView.getSettings();
        initWebSettings();

        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(App.getContext().getString(syvarel.ccday.one.R.string.icp_url));
    }

    @Override
    protected void doOnBackPressed(){
        // The null check covers a back press before binding has set the view or after unbind
        // cleared it.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected int getContentViewId() {
        return syvarel.ccday.one.R.layout.activity_icp;
    }

    /**
     * Called from init after webSettings is set. Note that setUserAgentString replaces the whole
     * user agent with that literal text rather than appending to it.
     */
    private void initWebSettings() {
        // 默认文本编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        // 设置UA
        webSettings.setUserAgentString("User-Agent:Android");
        // 是否支持js
        webSettings.setJavaScriptEnabled(true);
        // Lets page scripts call window.open without a user tap.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 开启DOM storage 功能
        webSettings.setDomStorageEnabled(true);
        // 启用database
        webSettings.setDatabaseEnabled(true);
        //启用应用缓存
        webSettings.setAppCacheEnabled(true);
        // 设置可以访问文件
        webSettings.setAllowFileAccess(true);
        // 是否保存密码
        webSettings.setSavePassword(true);
        // 是否支持缩放
        webSettings.setSupportZoom(true);
        //设置WebView是否使用其内置的变焦机制
        webSettings.setBuiltInZoomControls(true);
        //页面自适应手机屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 自适应屏幕
        webSettings.setUseWideViewPort(true);
    }
}
