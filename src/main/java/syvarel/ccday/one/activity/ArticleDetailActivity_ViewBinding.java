/*
 * Looks up the detail screen's eight views in a root view and assigns them into the activity's
 * fields; unbind clears all eight. A failed lookup throws an exception that names the field, which
 * aborts the binding.
 */
package syvarel.ccday.one.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import asuwbt.com.wlieuf.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
    private ArticleDetailActivity target;

    public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
        // The single-argument form searches the activity window's decor view, so the layout must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View source) {
        this.target = target;

        // Every id must exist in activity_detail_show. Some come from the asuwbt R class and some
        // from syvarel, so both must resolve to ids in that layout.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, syvarel.ccday.one.R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_locationName = Utils.findRequiredViewAsType(source, syvarel.ccday.one.R.id.tv_locationName, "field 'tv_locationName'", TextView.class);
        target.tv_rating = Utils.findRequiredViewAsType(source, syvarel.ccday.one.R.id.tv_rating, "field 'tv_rating'", TextView.class);
        target.tv_directors = Utils.findRequiredViewAsType(source, syvarel.ccday.one.R.id.tv_directors, "field 'tv_directors'", TextView.class);
        target.tv_actors = Utils.findRequiredViewAsType(source, syvarel.ccday.one.R.id.tv_actors, "field 'tv_actors'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, syvarel.ccday.one.R.id.tv_content, "field 'tv_content'", TextView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    }

    @Override
    public void unbind() {
        ArticleDetailActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity's view fields are null, so no activity code may
        // touch them once bindings are cleared.
        target.topBar = null;
        target.tv_title = null;
        target.tv_locationName = null;
        target.tv_rating = null;
        target.tv_directors = null;
        target.tv_actors = null;
        target.tv_content = null;
        target.img = null;
    }
}
