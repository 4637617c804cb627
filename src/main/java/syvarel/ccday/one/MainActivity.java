/*
 * Main screen holding five bottom tabs, each paired with a fragment in a pager. init runs three
 * steps in order: it builds the tabs, attaches the fragments to the pager and links the tab bar to
 * it, then shows ads. The view fields are filled by MainActivity_ViewBinding, so they must be
 * bound before init uses them. Tabs and pages are matched by position, so the order in initTabs
 * and initPages must stay the same.
 */
package syvarel.ccday.one;

import syvarel.ccday.one.ad.AdActivity;
import syvarel.ccday.one.ad.AdConfig;
import syvarel.ccday.one.ad.AdManager;
import syvarel.ccday.one.base.BaseFragment;
import syvarel.ccday.one.fragement.AllPlayerFrament;
import syvarel.ccday.one.fragement.ArticleFragment;
import syvarel.ccday.one.fragement.MineFragment;
import syvarel.ccday.one.fragement.PuzzleFragment;
import syvarel.ccday.one.fragement.TpFragment;

import android.graphics.Typeface;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主页
 */

public class MainActivity extends AdActivity {
    /**
     * These fields are assigned by MainActivity_ViewBinding from the layout given by
     * getContentViewId.
     */
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    @BindView(asuwbt.com.wlieuf.R.id.pager)
    QMUIViewPager viewPager;
    @BindView(asuwbt.com.wlieuf.R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.fl_delete_album)
    FrameLayout flDeleteAlbum;
    @BindView(R.id.iv_delete_album)
    ImageView ivDeleteAlbum;
    private Map<String, Boolean> dialogMap = new HashMap<>();

    /**
     * Index i must hold the fragment for tab i: 0 is the home player, then commentary, casting,
     * puzzle, and mine.
     */
    private ArrayList<BaseFragment> mPages;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }


    @Override
    protected void init() {
        // Swaps the default activity transition for a fade in and fade out.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        initTabs();
        initPages();
        showDialogAd();
    }

    private void showDialogAd() {
        // When ads are disabled nothing runs. Otherwise a full video ad is loaded only when
        // vacation is 2, while the banner is shown for every vacation value.
        if (AdConfig.adDisable) return;
        if (AdConfig.vacation == 2) {
            AdManager.getInstance().setActivity(this).loadFullVideoAd(false);
        }
        showSecondPage_OneBanner(bannerView);
    }

    private void initTabs() {
        // One builder is reused for all five tabs. The bold typeface, 12sp size for both normal
        // and selected text, and fixed icon colour carry into each tab, and each tab replaces only
        // its drawables and text before build.
        QMUITabBuilder builder = tabSegment.tabBuilder();
        builder.setTypeface(null, Typeface.DEFAULT_BOLD);
        builder.setSelectedIconScale(1f)
                .setTextSize(QMUIDisplayHelper.sp2px(this, 12), QMUIDisplayHelper.sp2px(this, 12))
                .setDynamicChangeIconColor(false);
        QMUITab tab1 = builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel))
                .setText("首页")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);
        QMUITab tab2 = builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel))
                .setText("解说")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);
        QMUITab tab3 = builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_sel))
                .setText("投屏")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);
        QMUITab tab4 = builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_sel))
                .setText("拼图")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);
        QMUITab tab5 = builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_sel))
                .setText("我的")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);
        // The order tabs are added sets their index, and it matches the fragment order in
        // initPages.
        tabSegment.addTab(tab1)
                .addTab(tab2)
                .addTab(tab3)
                .addTab(tab4)
                .addTab(tab5);
        // Lays out the newly added tabs so the tab bar shows them.
        tabSegment.notifyDataChanged();
    }

    private void initPages() {
        mPages = new ArrayList<>();
        mPages.add(new AllPlayerFrament());
        mPages.add(new ArticleFragment());
        mPages.add(new TpFragment());
        mPages.add(new PuzzleFragment());
        mPages.add(new MineFragment());
        PageAdapter pageAdapter = new PageAdapter(getSupportFragmentManager(), mPages);
        viewPager.setAdapter(pageAdapter);
        // With swiping off, the page changes only when a tab is selected.
        viewPager.setSwipeable(false);
        // Passing false keeps the tabs built in initTabs instead of taking titles from the
        // adapter.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    /**
     * Hands out the fragments already in the list instead of creating them. The list is the same
     * object as mPages, and a position outside it makes list.get throw.
     */
    private class PageAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> list;

        public PageAdapter(FragmentManager fm, List<BaseFragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }


}
