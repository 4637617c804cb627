/*
 * Binds PuzzleFragment's feed container and puzzle button by id, requiring each to exist with the
 * given type. unbind nulls both and throws IllegalStateException on a second call. The button's
 * click listener is set in PuzzleFragment.init, so unbind has no listener to detach.
 */
package syvarel.ccday.one.fragement;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import asuwbt.com.wlieuf.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PuzzleFragment_ViewBinding implements Unbinder {
  private PuzzleFragment target;

  public PuzzleFragment_ViewBinding(PuzzleFragment target, View source) {
    this.target = target;

    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    target.puzzlebtn = Utils.findRequiredViewAsType(source, syvarel.ccday.one.R.id.puzzlebtn, "field 'puzzlebtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    PuzzleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flFeed = null;
    target.puzzlebtn = null;
  }
}
