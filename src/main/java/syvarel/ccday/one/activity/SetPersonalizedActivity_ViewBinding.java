/*
 * Butter Knife binding for SetPersonalizedActivity. It fills the top bar and toggle image fields
 * and sends the toggle's clicks to viewClick. unbind clears the fields and detaches the listener.
 */
package syvarel.ccday.one.activity;

import android.view.View;
import android.widget.ImageView;

import asuwbt.com.wlieuf.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SetPersonalizedActivity_ViewBinding implements Unbinder {
  private SetPersonalizedActivity target;

  private View qibPersonalizedAdView;

  public SetPersonalizedActivity_ViewBinding(SetPersonalizedActivity target) {
    // Binds against the window's decor view, so the content view must already exist.
    this(target, target.getWindow().getDecorView());
  }

  public SetPersonalizedActivity_ViewBinding(final SetPersonalizedActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    View view;
    // One lookup serves both the field and the click binding. A missing id throws, naming both.
    view = Utils.findRequiredView(source, syvarel.ccday.one.R.id.qib_personalized_ad, "field 'qibPersonalizedAd' and method 'viewClick'");
    target.qibPersonalizedAd = Utils.castView(view, syvarel.ccday.one.R.id.qib_personalized_ad, "field 'qibPersonalizedAd'", ImageView.class);
    // Kept so unbind can remove the listener later.
    qibPersonalizedAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view on, because viewClick switches on its id.
        target.viewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SetPersonalizedActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.qibPersonalizedAd = null;

    qibPersonalizedAdView.setOnClickListener(null);
    qibPersonalizedAdView = null;
  }
}
