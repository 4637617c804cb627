/*
 * Butter Knife binding for PlayAudioActivity. It fills the activity's @BindView fields from a view
 * tree and routes clicks on the play view to onClick. unbind clears those fields and the listener.
 */
package syvarel.ccday.one.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import asuwbt.com.wlieuf.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class PlayAudioActivity_ViewBinding implements Unbinder {
  private PlayAudioActivity target;

  private View playView;

  /**
   * Binds against the window's decor view, so the content view must already be set or the required
   * lookups throw.
   */
  public PlayAudioActivity_ViewBinding(PlayAudioActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlayAudioActivity_ViewBinding(final PlayAudioActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.title = Utils.findRequiredViewAsType(source, syvarel.ccday.one.R.id.title, "field 'title'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    View view;
    // findRequiredView throws if the id is absent. The description string only names the field and
    // method in that error.
    view = Utils.findRequiredView(source, syvarel.ccday.one.R.id.play, "field 'play' and method 'onClick'");
    target.play = Utils.castView(view, syvarel.ccday.one.R.id.play, "field 'play'", ImageView.class);
    // Kept so unbind can detach the click listener it installs.
    playView = view;
    // The debouncing listener filters rapid repeat taps before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PlayAudioActivity target = this.target;
    // Binding may be undone once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.title = null;
    target.img = null;
    target.play = null;
    target.bannerView = null;

    // Dropping the listener releases the anonymous class's reference to the activity.
    playView.setOnClickListener(null);
    playView = null;
  }
}
