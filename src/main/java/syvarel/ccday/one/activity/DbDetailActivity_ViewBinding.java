/*
 * Butter Knife binding for DbDetailActivity. The constructor finds the top bar, web view and
 * banner container by id under the given root and assigns them to the activity's fields. unbind
 * clears those fields again.
 */
package syvarel.ccday.one.activity;

import syvarel.ccday.one.view.ProgressWebView;

import android.view.View;
import android.view.ViewGroup;

import asuwbt.com.wlieuf.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class DbDetailActivity_ViewBinding implements Unbinder {
    private DbDetailActivity target;

    public DbDetailActivity_ViewBinding(DbDetailActivity target) {
        // The default root is the window's decor view, so the content view must already be set
        // when binding.
        this(target, target.getWindow().getDecorView());
    }

    public DbDetailActivity_ViewBinding(DbDetailActivity target, View source) {
        this.target = target;

        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, syvarel.ccday.one.R.id.webView, "field 'webView'", ProgressWebView.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        DbDetailActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.webView = null;
        target.bannerView = null;
    }
}
