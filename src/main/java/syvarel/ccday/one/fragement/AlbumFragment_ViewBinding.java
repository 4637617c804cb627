/*
 * Binds the feed container and wires the three buttons to AlbumFragment.onClick through
 * Butterknife's DebouncingOnClickListener, which ignores repeat clicks arriving before the first
 * one has been handled. The button views are kept in fields so unbind can detach their listeners.
 * After unbind, those views no longer call into the fragment.
 */
package syvarel.ccday.one.fragement;

import android.view.View;
import android.widget.FrameLayout;

import asuwbt.com.wlieuf.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AlbumFragment_ViewBinding implements Unbinder {
  private AlbumFragment target;

  /**
   * Kept only so unbind can remove this button's listener.
   */
  private View qib1View;

  private View qib2View;

  private View qib3View;

  public AlbumFragment_ViewBinding(AlbumFragment target, View source) {
    this.target = target;

    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    View view;
    // Throws if the layout lacks this id, so a renamed id fails at bind time instead of leaving
    // the button silent.
    view = Utils.findRequiredView(source, R.id.qib1, "method 'onClick'");
    qib1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.qib2, "method 'onClick'");
    qib2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, syvarel.ccday.one.R.id.qib3, "method 'onClick'");
    qib3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AlbumFragment target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flFeed = null;

    // Detaching the listeners stops clicks on views that are still alive from reaching a fragment
    // whose bindings are cleared.
    qib1View.setOnClickListener(null);
    qib1View = null;
    qib2View.setOnClickListener(null);
    qib2View = null;
    qib3View.setOnClickListener(null);
    qib3View = null;
  }
}
