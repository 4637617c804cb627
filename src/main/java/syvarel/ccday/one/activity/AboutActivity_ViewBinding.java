/*
 * Wires AboutActivity's views from a root view. It looks up the top bar and the version text and
 * assigns them into the activity's fields. It then attaches a debouncing click listener to each of
 * the four tappable views, and each listener forwards the clicked view to the activity's onClick.
 * The four views are kept in fields so that unbind can detach their listeners. unbind works only
 * once and throws on a second call.
 */
package syvarel.ccday.one.activity;

import android.view.View;
import android.widget.TextView;

import asuwbt.com.wlieuf.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    private View userView;

    private View privateView;

    private View icpView;

    private View tvView;

    public AboutActivity_ViewBinding(AboutActivity target) {
        // The single-argument form searches the activity window's decor view, so the activity's
        // layout must already be set when this runs, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error message.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.version = Utils.findRequiredViewAsType(source, syvarel.ccday.one.R.id.version, "field 'version'",
                TextView.class);
        view = Utils.findRequiredView(source, syvarel.ccday.one.R.id.qib_user, "method 'onClick'");
        userView = view;
        // DebouncingOnClickListener ignores clicks that follow one another too quickly, so a fast
        // double tap opens only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, syvarel.ccday.one.R.id.qib_private, "method 'onClick'");
        privateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, syvarel.ccday.one.R.id.tv_icp, "method 'onClick'");
        icpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, syvarel.ccday.one.R.id.tv, "method 'onClick'");
        tvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        // Clearing target first marks the binding as spent; a second unbind finds null here and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.version = null;

        // Each listener is removed before its view reference is dropped, so the anonymous
        // listeners, which hold the activity, are no longer reachable from the views.
        userView.setOnClickListener(null);
        userView = null;
        privateView.setOnClickListener(null);
        privateView = null;
        icpView.setOnClickListener(null);
        icpView = null;
        tvView.setOnClickListener(null);
        tvView = null;
    }
}
