/*
 * Binds AllPlayerFrament's seven view fields by looking up each id in the inflated layout.
 * findRequiredViewAsType fails, naming the quoted field, when an id is missing or the view has
 * another type. No click handler is wired here, because the fragment sets its own listeners in
 * init. unbind clears every field once.
 */
package syvarel.ccday.one.fragement;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import asuwbt.com.wlieuf.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.youth.banner.Banner;

public class AllPlayerFrament_ViewBinding implements Unbinder {
  private AllPlayerFrament target;

  public AllPlayerFrament_ViewBinding(AllPlayerFrament target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.checkList = Utils.findRequiredViewAsType(source, syvarel.ccday.one.R.id.btnList, "field 'checkList'", RecyclerView.class);
    target.fl = Utils.findRequiredViewAsType(source, syvarel.ccday.one.R.id.fl, "field 'fl'", FrameLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, syvarel.ccday.one.R.id.banner, "field 'banner'", Banner.class);
    target.qibAdd = Utils.findRequiredViewAsType(source, syvarel.ccday.one.R.id.qib_add, "field 'qibAdd'", QMUIAlphaImageButton.class);
    target.search = Utils.findRequiredViewAsType(source, syvarel.ccday.one.R.id.search, "field 'search'", EditText.class);
  }

  @Override
  public void unbind() {
    AllPlayerFrament target = this.target;
    // Calling unbind twice throws, because the target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment no longer holds the old views.
    target.topBar = null;
    target.rv = null;
    target.checkList = null;
    target.fl = null;
    target.banner = null;
    target.qibAdd = null;
    target.search = null;
  }
}
