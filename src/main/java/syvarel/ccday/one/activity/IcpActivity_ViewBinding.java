/*
 * Butter Knife binding for IcpActivity. The constructor finds the top bar and web view under the
 * given root, the decor view by default, and assigns them to the activity; unbind clears both.
 */
package syvarel.ccday.one.activity;

import syvarel.ccday.one.view.ProgressWebView;

import android.view.View;

import asuwbt.com.wlieuf.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class IcpActivity_ViewBinding implements Unbinder {
    private IcpActivity target;

    public IcpActivity_ViewBinding(IcpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public IcpActivity_ViewBinding(IcpActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in its message.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, syvarel.ccday.one.R.id.webView, "field 'webView'", ProgressWebView.class);
    }

    @Override
    public void unbind() {
        IcpActivity target = this.target;
        // target is nulled on the first call, so calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.webView = null;
    }
}
