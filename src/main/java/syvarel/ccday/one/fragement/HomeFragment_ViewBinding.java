/*
 * Binds HomeFragment's header image, cover flow, title and actors views by id.
 * findRequiredViewAsType fails when a view is missing or has another type. unbind nulls those four
 * fields and throws IllegalStateException if called a second time.
 */
package syvarel.ccday.one.fragement;

import syvarel.ccday.one.view.RecyclerCoverFlow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import asuwbt.com.wlieuf.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.rcf = Utils.findRequiredViewAsType(source, syvarel.ccday.one.R.id.rcf, "field 'rcf'", RecyclerCoverFlow.class);
    target.title = Utils.findRequiredViewAsType(source, syvarel.ccday.one.R.id.title, "field 'title'", TextView.class);
    target.actor = Utils.findRequiredViewAsType(source, syvarel.ccday.one.R.id.actor, "field 'actor'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the guard instead of nulling the fields
    // again.
    this.target = null;

    target.img = null;
    target.rcf = null;
    target.title = null;
    target.actor = null;
  }
}
