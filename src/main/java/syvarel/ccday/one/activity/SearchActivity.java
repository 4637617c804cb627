/*
 * Lists DataModel rows from a local database in a recycler, and tapping a row opens its detail
 * screen. The "type" extra picks the query and header: a score filter, a genre filter, or a title
 * search for type 5 using the "title" extra. Loading waits until the list view runs its posted
 * task. The result then replaces the adapter's contents.
 */
package syvarel.ccday.one.activity;

import syvarel.ccday.one.ad.AdActivity;
import syvarel.ccday.one.adapter.Article2Adapter;
import syvarel.ccday.one.entity.DataModel;
import syvarel.ccday.one.util.SQLdm;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import asuwbt.com.wlieuf.R;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends AdActivity {
    /**
     * The title is only read by type 5, which uses it as the search term and in the header.
     */
    public static void startJump(Context context, int type, String title) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * For fixed categories that need no search term.
     */
    public static void startJump(Context context, int type) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    private Article2Adapter articleAdapter;
    /**
     * Replaced as a whole by loadData and handed to the adapter.
     */
    private List<DataModel> data = new ArrayList<>();
    private int imgPos = -1;
    private List<String> paths = new ArrayList<>();
    private String title;
    private int type;

    @Override
    protected void init() {
        title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type", 0);
        topBar.addLeftBackImageButton().setOnClickListener(view -> finish());
        articleAdapter = new Article2Adapter();
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(articleAdapter);
        articleAdapter.setOnItemClickListener((adapter, view, position) -> ArticleDetailActivity.showDetail(mActivity, articleAdapter.getItem(position)));
        // Shown whenever the adapter's list is empty, for example a search with no matches.
        articleAdapter.setEmptyView(syvarel.ccday.one.R.layout.empty_view);
        loadData();
    }

    private void loadData() {
        // View.post runs the query on the UI thread once the view can process posted tasks.
        rv.post(() -> {
            switch (type) {
                case 0:
                    topBar.setTitle("热门");
                    data = SQLdm.queryDataByScore("9.");
                    break;
                case 1:
                    topBar.setTitle("动漫");
                    // subList keeps results at indexes 10 through 59, fifty rows, and requires at
                    // least 60 results.
                    data = SQLdm.queryDataMovieType("动画").subList(10, 60);
                    break;
                case 2:
                    topBar.setTitle("电视剧");
                    data = SQLdm.queryDataTvType("电视").subList(10, 60);
                    break;
                case 3:
                    topBar.setTitle("电影");
                    data = SQLdm.queryDataByScore("8.").subList(10, 60);
                    break;
                case 5:
                    topBar.setTitle(title + "的搜索结果");
                    data = SQLdm.queryDataTitle(title);
                    break;
                // Type 4 or any unknown type leaves the header unset and data as the initial empty
                // list, so the empty view appears.
                default:
                    break;
            }
            // The adapter gets the list object itself, so later changes to data before the next
            // load affect what it shows.
            mActivity.runOnUiThread(() -> articleAdapter.setNewInstance(data));
        });
    }

    @Override
    protected int getContentViewId() {
        return syvarel.ccday.one.R.layout.activity_search;
    }
}
