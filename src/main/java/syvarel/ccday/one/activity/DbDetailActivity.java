/*
 * Shows an article carried in a DataModel: showDetail puts the model into the Intent under
 * "model", and init reads it back, sets the title and passes its HTML content to getArticle.
 * getArticle rewrites the HTML with Jsoup on a background thread, so images fit the screen width
 * and links no longer navigate. It then posts the result to the UI thread, which hides the loading
 * indicator and loads the HTML into the web view.
 */
package syvarel.ccday.one.activity;

import syvarel.ccday.one.ad.AdActivity;
import syvarel.ccday.one.entity.DataModel;
import syvarel.ccday.one.view.ProgressWebView;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import asuwbt.com.wlieuf.R;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class DbDetailActivity extends AdActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(syvarel.ccday.one.R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    /**
     * init reads the model back with getSerializableExtra, so it travels as a Serializable under
     * the same "model" key.
     */
    public static void showDetail(Context context, DataModel model) {
        Intent intent = new Intent(context, DbDetailActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        // With no "model" extra this is null and the title line below throws.
        DataModel model = (DataModel) getIntent().getSerializableExtra("model");
        topBar.setTitle(model.title);
        getArticle(model.content);
    }

    @Override
    protected int getContentViewId() {
        return syvarel.ccday.one.R.layout.activity_detail_db;
    }

    private void getArticle(final String contentStr) {
        showLoading("加载中...");
        new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    // Inline styles are stripped first, so the width 100% and height auto
                    // attributes decide image size and pictures scale to the web view width.
                    Document document = Jsoup.parse(contentStr);
                    Elements imgs = document.getElementsByTag("img");
                    for (Element e : imgs) {
                        e.removeAttr("style");
                        e.attr("width", "100%").attr("height", "auto");
                    }
                    Elements linkEs = document.getElementsByTag("a");
                    for (Element e : linkEs){
                        // Without href, taps on links do nothing inside the web view.
                        e.removeAttr("href");
                    }
                    final String finalResult = document.toString();
                    // Posting through a view runs the block on the main thread, which both
                    // hideLoading and the WebView call need.
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            webView.loadDataWithBaseURL(null, finalResult, "text/html", "utf-8", null);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
