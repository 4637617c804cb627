/*
 * Butter Knife binding that fills PuzzleMainActivity's top bar and frame layout from a view tree
 * and nulls them on unbind.
 */
package syvarel.ccday.one.activity;

import syvarel.ccday.one.R;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class PuzzleMainActivity_ViewBinding implements Unbinder {
  private PuzzleMainActivity target;

  public PuzzleMainActivity_ViewBinding(PuzzleMainActivity target) {
    // Looks views up in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PuzzleMainActivity_ViewBinding(PuzzleMainActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.QMUITopBar, "field 'topBar'", QMUITopBarLayout.class);
    target.framel = Utils.findRequiredViewAsType(source, R.id.framel, "field 'framel'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PuzzleMainActivity target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.framel = null;
  }
}
