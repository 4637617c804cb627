/*
 * Connects MainActivity's annotated view fields to views in its layout. The constructors look up
 * each id, check its type, and assign it. unbind sets every field back to null and works only
 * once.
 */
package syvarel.ccday.one;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so every view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has a different type, and the error message names
    // the field.
    target.viewPager = Utils.findRequiredViewAsType(source, asuwbt.com.wlieuf.R.id.pager, "field 'viewPager'", QMUIViewPager.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabSegment'", QMUITabSegment.class);
    target.bannerView = Utils.findRequiredViewAsType(source, asuwbt.com.wlieuf.R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    target.flDeleteAlbum = Utils.findRequiredViewAsType(source, R.id.fl_delete_album, "field 'flDeleteAlbum'", FrameLayout.class);
    target.ivDeleteAlbum = Utils.findRequiredViewAsType(source, R.id.iv_delete_album, "field 'ivDeleteAlbum'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding lets go of the activity first, and then the activity's view fields are cleared.
    this.target = null;

    target.viewPager = null;
    target.tabSegment = null;
    target.bannerView = null;
    target.flDeleteAlbum = null;
    target.ivDeleteAlbum = null;
  }
}
