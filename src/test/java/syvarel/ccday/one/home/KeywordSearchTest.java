/*
 * Tests the home tab's keyword search. The search helper types into the search field, presses
 * Enter and, when an activity was started, builds SearchActivity from that intent. The tests cover
 * an empty keyword, which only shows a toast, a keyword whose matching rows open the detail
 * screen, and a keyword with no match, which shows the empty view.
 */
package syvarel.ccday.one.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import syvarel.ccday.one.R;
import syvarel.ccday.one.activity.ArticleDetailActivity;
import syvarel.ccday.one.activity.SearchActivity;
import syvarel.ccday.one.adapter.Article2Adapter;
import syvarel.ccday.one.entity.DataModel;

@RunWith(RobolectricTestRunner.class)
public class KeywordSearchTest {

    private SearchActivity search(HomeKit kit, String keyword) {
        EditText field = kit.view(R.id.search);
        field.setText(keyword);
        // Only a key-down Enter event is sent.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        HomeKit.idle();
        Intent intent = shadowOf(kit.main).getNextStartedActivity();
        // Null means the field started nothing, as happens for an empty keyword.
        if (intent == null) return null;
        // The extra defaults to 0 when it is missing, so a search intent without type 5 fails
        // here.
        assertEquals(5, intent.getIntExtra("type", 0));
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        HomeKit.idle();
        return activity;
    }

    @Test
    public void emptyKeywordOnlyToasts() {
        HomeKit kit = new HomeKit().open(true);
        assertNull(search(kit, ""));
        assertEquals("未输入关键词", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void keywordListsMatchingRowsAndTapOpensDetail() {
        HomeKit kit = new HomeKit().open(true);
        SearchActivity result = search(kit, "影片 01");
        // The top bar title is the keyword followed by 的搜索结果.
        assertEquals("影片 01的搜索结果",
                ((QMUITopBarLayout) result.findViewById(R.id.topBar)).getTopBar().getTitle().toString());
        RecyclerView rv = result.findViewById(R.id.rv);
        Article2Adapter adapter = (Article2Adapter) rv.getAdapter();
        assertEquals(10, adapter.getData().size()); // 影片 010 … 影片 019
        for (DataModel row : adapter.getData()) {
            // Passing the title as the message names the row that failed to match.
            assertTrue(row.title, row.title.contains("影片 01"));
        }
        // Calling the listener directly with position 0 avoids laying out any row views.
        adapter.getOnItemClickListener().onItemClick(adapter, rv, 0);
        Intent detail = shadowOf(result).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the tapped row as the serializable "model" extra, and its
        // title must match row 0.
        assertEquals(adapter.getData().get(0).title, ((DataModel) detail.getSerializableExtra("model")).title);
    }

    @Test
    public void keywordWithoutMatchShowsEmptyView() {
        SearchActivity result = search(new HomeKit().open(true), "没有这部片");
        Article2Adapter adapter = (Article2Adapter) ((RecyclerView) result.findViewById(R.id.rv)).getAdapter();
        assertTrue(adapter.getData().isEmpty());
        // No rows means the adapter must have an empty view to show instead.
        assertTrue(adapter.hasEmptyView());
    }
}
