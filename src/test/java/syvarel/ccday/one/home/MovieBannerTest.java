/*
 * Tests the home tab's movie banner. The test queries the movie rows directly, checks which ten of
 * them the banner shows, binds and clicks a page, and checks the detail screen's fields against
 * the same movie.
 */
package syvarel.ccday.one.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import syvarel.ccday.one.R;
import syvarel.ccday.one.activity.ArticleDetailActivity;
import syvarel.ccday.one.entity.DataModel;
import syvarel.ccday.one.util.SQLdm;

@RunWith(RobolectricTestRunner.class)
public class MovieBannerTest {

    @Test
    public void bannerShowsTenMoviesAndTapOpensDetail() {
        HomeKit kit = new HomeKit().open(true);
        Banner banner = kit.view(R.id.banner);
        BannerAdapter adapter = banner.getAdapter();
        // Queried straight from the database so that the banner can be compared with the source
        // rows.
        List<DataModel> movies = SQLdm.queryDataTvType("电影");
        // getRealCount counts the movies without the extra pages the looping banner adds.
        assertEquals(10, adapter.getRealCount());
        // The banner holds rows 10 to 19 of the query: index 0 is row 10 and index 9 is row 19.
        assertEquals(movies.get(10).title, ((DataModel) adapter.getData(0)).title);
        assertEquals(movies.get(19).title, ((DataModel) adapter.getData(9)).title);

        // Page 1 of the looping banner is its first movie.
        RecyclerView.ViewHolder page = adapter.createViewHolder(new FrameLayout(kit.main), adapter.getItemViewType(1));
        adapter.bindViewHolder(page, 1);
        page.itemView.performClick();
        HomeKit.idle();

        Intent intent = shadowOf(kit.main).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), intent.getComponent().getClassName());
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        // Row 10 is the banner's first movie, so the detail screen must show its fields.
        DataModel movie = movies.get(10);
        assertEquals(movie.title, HomeKit.text(detail.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("产地：" + movie.locationName, HomeKit.text(detail.getWindow().getDecorView(), R.id.tv_locationName));
        assertEquals("评分：" + movie.rating, HomeKit.text(detail.getWindow().getDecorView(), R.id.tv_rating));
        assertEquals("导演：" + movie.directors, HomeKit.text(detail.getWindow().getDecorView(), R.id.tv_directors));
        assertEquals("演员：" + movie.actors, HomeKit.text(detail.getWindow().getDecorView(), R.id.tv_actors));
        // The detail screen drops each literal two-character "/n" from the content.
        assertEquals("简介：" + movie.content.replace("/n", ""), HomeKit.text(detail.getWindow().getDecorView(), R.id.tv_content));
    }
}
