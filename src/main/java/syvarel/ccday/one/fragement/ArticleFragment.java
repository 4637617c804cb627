/*
 * Shows a banner of records, a four-column grid of category icons and a three-column grid of
 * records, and every tap goes through a video ad first. Each tap handler stores a pending choice
 * in model or typeFun and then calls showVideoAd. fragmentAdClose reads those fields on the UI
 * thread, opens the detail or search screen, and clears both. The record grid is filled by
 * loadData, which queries SQLdm on a worker thread and hands the list back on the UI thread.
 */
package syvarel.ccday.one.fragement;

import syvarel.ccday.one.R;
import syvarel.ccday.one.activity.DbDetailActivity;
import syvarel.ccday.one.activity.SearchActivity;
import syvarel.ccday.one.ad.AdFragment;
import syvarel.ccday.one.adapter.ArticleAdapter;
import syvarel.ccday.one.adapter.ArticleHorAdapter;
import syvarel.ccday.one.adapter.BtnAdapter;
import syvarel.ccday.one.adapter.ImageBannerAdapter;
import syvarel.ccday.one.entity.DataModel;
import syvarel.ccday.one.util.SQLdm;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.youth.banner.Banner;

import java.util.Arrays;
import java.util.List;

public class ArticleFragment extends AdFragment {

    @BindView(asuwbt.com.wlieuf.R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(asuwbt.com.wlieuf.R.id.rv)
    RecyclerView rv;
    @BindView(R.id.typeRv)
    RecyclerView typeRv;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Assigned on the worker thread in loadData and passed to the adapter only inside
     * runOnUiThread.
     */
    private List<DataModel> data;
    private ArticleAdapter articleAdapter;
    private ArticleHorAdapter articleHorAdapter;
    private BtnAdapter btnAdapter;
    /**
     * Pending icon position from typeRv; -1 means no category is pending.
     */
    private int typeFun = -1;
    /**
     * Pending record to open; fragmentAdClose checks it before typeFun, so a record wins if both
     * are set.
     */
    private DataModel model;
    private String inputStr;

    private Integer[] typeIcons = new Integer[]{
            R.mipmap.tab3_menu01,
            R.mipmap.tab3_menu02,
            R.mipmap.tab3_menu03,
            R.mipmap.tab3_menu05};

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_article;
    }

    @Override
    protected void init() {

        // subList(20, 30) takes ten rows and throws IndexOutOfBoundsException if the query returns
        // fewer than 30.
        banner.setAdapter(new ImageBannerAdapter(SQLdm.queryDataTvType("电影").subList(20, 30)));
        banner.setLoopTime(4000);
        banner.setOnBannerListener((o, i) -> {
            // The banner passes the tapped item as Object; it is a DataModel because the adapter
            // above is built from DataModel rows.
            model = (DataModel) o;
            showVideoAd();
        });

        typeRv.setLayoutManager(new GridLayoutManager(mContext, 4));
        btnAdapter = new BtnAdapter(Arrays.asList(typeIcons));
        typeRv.setAdapter(btnAdapter);
        btnAdapter.setOnItemClickListener((adapter, view, i) -> {
            typeFun = i;
            showVideoAd();
        });

        rv.setLayoutManager(new GridLayoutManager(mContext, 3));
        articleAdapter = new ArticleAdapter();
        rv.setAdapter(articleAdapter);
        articleAdapter.setOnItemClickListener((adapter, view, i) -> {
            model = articleAdapter.getItem(i);
            showVideoAd();
        });

        showFeedAd(flFeed);
        loadData();
    }

    @Override
    protected void fragmentAdClose() {
        // Both pending fields are reset after the check, so a later call without a new tap opens
        // nothing.
        flFeed.post(() -> {
            if (model != null) {
                DbDetailActivity.showDetail(mContext, model);
            } else if (typeFun != -1) {
                // type 5 is a search with the entered text
                if (typeFun != 5) {
                    SearchActivity.startJump(mContext, typeFun);
                } else {
                    SearchActivity.startJump(mContext, typeFun, inputStr);
                }
            }
            typeFun = -1;
            model = null;
        });
    }

    private void loadData() {
        showLoading("");
        new Thread(() -> {
            // Needs at least 100 rows, or subList throws on this worker thread before the UI
            // update is posted.
            data = SQLdm.queryData().subList(0, 100);
            mActivity.runOnUiThread(() -> {
                hideLoading();
                articleAdapter.setNewInstance(data);
            });
        }).start();
    }
}
