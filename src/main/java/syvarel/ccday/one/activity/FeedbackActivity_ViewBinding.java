/*
 * Butter Knife binding for FeedbackActivity. The constructor finds the top bar, the two text
 * fields and the image slot under the given root and writes them into the activity. It then routes
 * clicks on the image slot and on the submit button to the activity's onViewClick. It keeps its
 * own references to those two clickable views so unbind can detach their listeners. unbind also
 * nulls the activity's fields and throws if it is called again.
 */
package syvarel.ccday.one.activity;

import android.view.View;
import android.widget.EditText;

import asuwbt.com.wlieuf.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    private View qivChoiceView;
    private View btnSubmitView;

    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        this.target = target;

        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.editDes = Utils.findRequiredViewAsType(source, syvarel.ccday.one.R.id.edit_des, "field 'editDes'", EditText.class);
        target.editPhone = Utils.findRequiredViewAsType(source, syvarel.ccday.one.R.id.edit_phone, "field 'editPhone'", EditText.class);
        View view;
        // The description string names both the field and the click method, and findRequiredView
        // puts it in the error message when the id is missing.
        view = Utils.findRequiredView(source, syvarel.ccday.one.R.id.qiv_choice, "field 'qivChoice' and method 'onViewClick'");
        target.qivChoice = Utils.castView(view, syvarel.ccday.one.R.id.qiv_choice, "field 'qivChoice'", QMUIRadiusImageView2.class);
        qivChoiceView = view;
        // DebouncingOnClickListener filters quick repeated clicks, so a double tap does not call
        // onViewClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The submit button has no field on the activity; this binding holds the only reference,
        // used later to remove its listener.
        view = Utils.findRequiredView(source, syvarel.ccday.one.R.id.btnSubmit, "method 'onViewClick'");
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.editDes = null;
        target.editPhone = null;
        target.qivChoice = null;

        // Removing the listeners drops the anonymous classes that capture the activity, so the
        // views stop referring to it.
        qivChoiceView.setOnClickListener(null);
        qivChoiceView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
