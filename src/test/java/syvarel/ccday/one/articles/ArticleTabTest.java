/*
 * Drives the second tab of MainActivity, ArticleFragment, under Robolectric and checks its grid,
 * category buttons and banner against rows read directly from SQLdm. openTab builds the activity,
 * selects tab 1 and waits for the fragment's view. Each test then reads an adapter, clicks a row
 * through its view holder, takes the Intent that was started and builds the target activity with
 * it. detailHtml checks the detail screen's progress bar and title and returns the loaded HTML, so
 * tests can see what was removed or kept.
 */
package syvarel.ccday.one.articles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import syvarel.ccday.one.MainActivity;
import syvarel.ccday.one.R;
import syvarel.ccday.one.activity.ArticleDetailActivity;
import syvarel.ccday.one.activity.DbDetailActivity;
import syvarel.ccday.one.activity.SearchActivity;
import syvarel.ccday.one.entity.DataModel;
import syvarel.ccday.one.fragement.ArticleFragment;
import syvarel.ccday.one.screens.Idle;
import syvarel.ccday.one.util.SQLdm;

/**
 * The 解说 tab of MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleTabTest {
    private MainActivity main;
    private ArticleFragment fragment;

    @Before
    public void openTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(1);
        // The fragment is created only after the tab is selected, so the lookup waits until an
        // ArticleFragment with a view exists.
        Idle.until(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ArticleFragment && f.getView() != null));
        fragment = (ArticleFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ArticleFragment).findFirst().get();
    }

    private RecyclerView list(int id) {
        return fragment.getView().findViewById(id);
    }

    private Intent click(RecyclerView rv, int position) {
        // A view holder exists only once the RecyclerView has laid out that position.
        Idle.until(() -> rv.findViewHolderForAdapterPosition(position) != null);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        Idle.until(() -> true);
        // Reads the activity the click started; it is null if nothing was started.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Loads a DbDetailActivity and returns the HTML its web view was given. */
    private String detailHtml(Intent intent, String title) {
        DbDetailActivity detail = Robolectric.buildActivity(DbDetailActivity.class, intent).setup().get();
        WebView web = detail.findViewById(R.id.webView);
        // The web view is filled asynchronously, so this waits until loadDataWithBaseURL has been
        // called.
        Idle.until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // Sends 40 percent progress to the chrome client and expects it on the ProgressBar that is
        // the web view's first child.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, ((android.widget.ProgressBar) web.getChildAt(0)).getProgress());
        QMUITopBarLayout bar = detail.findViewById(R.id.topBar);
        assertEquals(title, bar.getTopBar().getTitleView().getText().toString());
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void gridShowsFirstHundredRowsAndOpensCleanedArticle() {
        RecyclerView rv = list(R.id.rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // The grid holds the first 100 rows of SQLdm.queryData, checked at index 0 and index 99.
        Idle.until(() -> adapter.getData().size() == 100);
        DataModel first = SQLdm.queryData().get(0);
        Idle.until(() -> rv.findViewHolderForAdapterPosition(0) != null);
        android.view.View cell = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(first.title, ((TextView) cell.findViewById(R.id.title)).getText().toString());
        // Author and rating cells carry the 作者： and 评分： labels before the row values.
        assertEquals("作者：" + first.directors, ((TextView) cell.findViewById(R.id.director)).getText().toString());
        assertEquals("评分：" + first.rating, ((TextView) cell.findViewById(R.id.core)).getText().toString());
        assertEquals(first.des, ((TextView) cell.findViewById(R.id.des)).getText().toString());
        assertEquals(SQLdm.queryData().get(99).title, ((DataModel) adapter.getData().get(99)).title);

        Intent intent = click(rv, 0);
        assertEquals(DbDetailActivity.class.getName(), intent.getComponent().getClassName());
        String html = detailHtml(intent, first.title);
        // This precondition shows the source has links and inline styles, so their absence in the
        // loaded HTML proves they were stripped; width="100%" must have been added.
        assertTrue(first.content.contains("href=") && first.content.contains("style="));
        assertTrue(html.contains("width=\"100%\""));
        assertFalse(html.contains("href="));
        assertFalse(html.contains("style="));
        assertTrue(html.contains(first.des));
    }

    @Test
    public void categoryButtonsOpenTheirListsAndRowsOpenDetail() {
        // Expected rows by button index: 0 is every row from queryDataByScore("9."), and 1 to 3
        // are rows 10 through 59 (50 rows) of the animation, TV and "8." queries.
        List<List<DataModel>> expected = java.util.Arrays.asList(SQLdm.queryDataByScore("9."),
                SQLdm.queryDataMovieType("动画").subList(10, 60),
                SQLdm.queryDataTvType("电视").subList(10, 60),
                SQLdm.queryDataByScore("8.").subList(10, 60));
        for (int type = 0; type < 4; type++) {
            Intent intent = click(list(R.id.typeRv), type);
            assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(type, intent.getIntExtra("type", -1));
            SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
            RecyclerView rv = search.findViewById(R.id.rv);
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
            List<DataModel> rows = expected.get(type);
            Idle.until(() -> adapter.getData().size() == rows.size());
            assertEquals(rows.get(0).title, ((DataModel) adapter.getData().get(0)).title);
            // The SearchActivity title follows the same button index: 热门, 动漫, 电视剧, 电影.
            assertEquals(new String[]{"热门", "动漫", "电视剧", "电影"}[type], ((QMUITopBarLayout) search.findViewById(R.id.topBar))
                    .getTopBar().getTitleView().getText().toString());
            Idle.until(() -> rv.findViewHolderForAdapterPosition(1) != null);
            // Tapping row 1 opens ArticleDetailActivity with that row's DataModel as the
            // serializable "model" extra.
            rv.findViewHolderForAdapterPosition(1).itemView.performClick();
            Intent detail = shadowOf(search).getNextStartedActivity();
            assertEquals(ArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(rows.get(1).title, ((DataModel) detail.getSerializableExtra("model")).title);
        }
        // Confirms the queries themselves return only matching rows, so the list checks above mean
        // something.
        assertTrue(expected.get(1).stream().allMatch(m -> m.movieType.contains("动画")));
        assertTrue(expected.get(3).stream().allMatch(m -> m.rating.contains("8.")));
    }

    @Test
    public void bannerShowsFilmRowsTwentyToThirtyAndOpensDetail() {
        Banner<?, ?> banner = fragment.getView().findViewById(R.id.banner);
        // The banner should hold rows 20 through 29 of queryDataTvType("电影"), ten items in query
        // order.
        List<DataModel> films = SQLdm.queryDataTvType("电影").subList(20, 30);
        assertEquals(10, banner.getAdapter().getRealCount());
        for (int i = 0; i < 10; i++) {
            assertEquals(films.get(i).title, ((DataModel) banner.getAdapter().getData(i)).title);
        }
        // The first child of ViewPager2 is its inner RecyclerView, so a banner page can be clicked
        // like a list row.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        int current = banner.getCurrentItem();
        Intent intent = click(pages, current);
        // getRealData gives the item for the banner's current position, which is compared with the
        // model the click passed on.
        DataModel shown = (DataModel) banner.getAdapter().getRealData(current);
        assertEquals(DbDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(shown.title, ((DataModel) intent.getSerializableExtra("model")).title);
        assertTrue(detailHtml(intent, shown.title).contains(shown.des));
    }
}
