/*
 * Binds the list, the feed container and the two buttons from the inflated layout into
 * AddPlayerFragment's fields. Each lookup throws if the view is missing or has a different type.
 * unbind nulls the same four fields and clears its own target reference, so the fragment no longer
 * holds those views.
 */
package syvarel.ccday.one.fragement;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import asuwbt.com.wlieuf.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public class AddPlayerFragment_ViewBinding implements Unbinder {
  private AddPlayerFragment target;

  public AddPlayerFragment_ViewBinding(AddPlayerFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    target.qibAdd = Utils.findRequiredViewAsType(source, syvarel.ccday.one.R.id.qib_add, "field 'qibAdd'", QMUIAlphaImageButton.class);
    target.menuRecord = Utils.findRequiredViewAsType(source, syvarel.ccday.one.R.id.menu_record, "field 'menuRecord'", QMUIAlphaImageButton.class);
  }

  @Override
  public void unbind() {
    AddPlayerFragment target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer references the fragment.
    this.target = null;

    target.rv = null;
    target.flFeed = null;
    target.qibAdd = null;
    target.menuRecord = null;
  }
}
