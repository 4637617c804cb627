/*
 * Binds ArticleFragment's feed container, two RecyclerViews and banner from an inflated layout,
 * and clears them on unbind. findRequiredViewAsType requires each id to exist and have the given
 * type. unbind works only once: the first call nulls target, so a second call throws
 * IllegalStateException.
 */
package syvarel.ccday.one.fragement;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import asuwbt.com.wlieuf.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

public class ArticleFragment_ViewBinding implements Unbinder {
  private ArticleFragment target;

  public ArticleFragment_ViewBinding(ArticleFragment target, View source) {
    this.target = target;

    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    target.typeRv = Utils.findRequiredViewAsType(source, syvarel.ccday.one.R.id.typeRv, "field 'typeRv'", RecyclerView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, syvarel.ccday.one.R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  public void unbind() {
    ArticleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flFeed = null;
    target.typeRv = null;
    target.rv = null;
    target.banner = null;
  }
}
