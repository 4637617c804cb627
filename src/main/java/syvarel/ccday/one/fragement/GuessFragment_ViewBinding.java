/*
 * Binds GuessFragment's feed container and wires the qib1 button to onClick through a
 * DebouncingOnClickListener. The button is kept in qib1View so unbind can detach that listener.
 * unbind nulls the fields and throws IllegalStateException on a second call.
 */
package syvarel.ccday.one.fragement;

import android.view.View;
import android.widget.FrameLayout;

import asuwbt.com.wlieuf.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GuessFragment_ViewBinding implements Unbinder {
  private GuessFragment target;

  private View qib1View;

  public GuessFragment_ViewBinding(final GuessFragment target, View source) {
    this.target = target;

    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.qib1, "method 'onClick'");
    qib1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GuessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flFeed = null;

    // Removing the listener drops the anonymous class's captured reference to target.
    qib1View.setOnClickListener(null);
    qib1View = null;
  }
}
