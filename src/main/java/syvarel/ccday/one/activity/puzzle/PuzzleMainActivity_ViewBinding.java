/*
 * Butter Knife binder that links the puzzle screen's top bar and frame layout to their ids under a
 * root view, and nulls both on unbind. The one-argument form searches the window's decor view, so
 * binding must follow setting the content view.
 */
package syvarel.ccday.one.activity.puzzle;

import syvarel.ccday.one.R;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class PuzzleMainActivity_ViewBinding implements Unbinder {
  private PuzzleMainActivity target;

  public PuzzleMainActivity_ViewBinding(PuzzleMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PuzzleMainActivity_ViewBinding(PuzzleMainActivity target, View source) {
    this.target = target;

    // Fails if R.id.QMUITopBar is missing or is not a QMUITopBarLayout.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.QMUITopBar, "field 'topBar'", QMUITopBarLayout.class);
    target.framel = Utils.findRequiredViewAsType(source, R.id.framel, "field 'framel'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PuzzleMainActivity target = this.target;
    // Guards against a double unbind, since target is set to null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.framel = null;
  }
}
