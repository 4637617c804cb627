/*
 * Binds MineFragment's top bar, notice icon, feedback panel and text field, and routes seven
 * clickable views to viewClick through DebouncingOnClickListener. Each clickable view is kept in
 * its own field so unbind can remove its listener. The notice icon is both a bound field and a
 * click source. unbind nulls the fragment's fields, detaches every listener and throws
 * IllegalStateException if called again.
 */
package syvarel.ccday.one.fragement;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import asuwbt.com.wlieuf.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after the first unbind, which is what the guard in unbind checks.
   */
  private MineFragment target;

  private View userNoticeView;

  private View adviceView;

  private View privateView;

  private View userView;

  private View icpView;

  private View closeView;

  private View submitView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    View view;
    // Looked up once with findRequiredView and then cast, because the same view serves both the
    // field and the click binding; the description names both for the error message.
    view = Utils.findRequiredView(source, syvarel.ccday.one.R.id.qib_user_notice, "field 'qib_user_notice' and method 'viewClick'");
    target.qib_user_notice = Utils.castView(view, syvarel.ccday.one.R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
    userNoticeView = view;
    // Each anonymous listener captures target, which is why the constructor parameter is final and
    // why unbind must detach every one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    target.clAdvice = Utils.findRequiredViewAsType(source, syvarel.ccday.one.R.id.cl_advice, "field 'clAdvice'", ConstraintLayout.class);
    target.etDes = Utils.findRequiredViewAsType(source, syvarel.ccday.one.R.id.et_des, "field 'etDes'", EditText.class);
    // The remaining six views are click-only: findRequiredView checks that they exist, and their
    // description names only the method.
    view = Utils.findRequiredView(source, syvarel.ccday.one.R.id.qib_advice, "method 'viewClick'");
    adviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, syvarel.ccday.one.R.id.qib_private, "method 'viewClick'");
    privateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, syvarel.ccday.one.R.id.qib_user, "method 'viewClick'");
    userView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, syvarel.ccday.one.R.id.tv_icp, "method 'viewClick'");
    icpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, syvarel.ccday.one.R.id.qib_close, "method 'viewClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, syvarel.ccday.one.R.id.qib_submit, "method 'viewClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.qib_user_notice = null;
    target.clAdvice = null;
    target.etDes = null;

    // Nulling each listener releases the captured target; the view fields are then nulled so the
    // binding holds no views.
    userNoticeView.setOnClickListener(null);
    userNoticeView = null;
    adviceView.setOnClickListener(null);
    adviceView = null;
    privateView.setOnClickListener(null);
    privateView = null;
    userView.setOnClickListener(null);
    userView = null;
    icpView.setOnClickListener(null);
    icpView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
