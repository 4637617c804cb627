// Stand-in for com.lxj.xpopup.core.BasePopupView (XPopup library): a custom popup shown in a dialog window.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    private Dialog dialog;
    private boolean created;
    private boolean destroyOnDismiss;
    private boolean enableDrag = true;
    private float downY;

    public BasePopupView(Context context) {
        super(context);
    }

    /**
     * Set by XPopup.Builder.asCustom.
     */
    public void setOptions(boolean destroyOnDismiss, boolean enableDrag) {
        this.destroyOnDismiss = destroyOnDismiss;
        this.enableDrag = enableDrag;
    }

    /**
     * The layout placed inside the popup.
     */
    protected abstract int getImplLayoutId();

    /**
     * Runs once the layout is inflated, before the popup first shows.
     */
    protected void onCreate() {
    }

    /**
     * Runs each time the popup closes, whether by dismiss(), back or a tap outside.
     */
    protected void onDismiss() {
    }

    public BasePopupView show() {
        if (!created) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            created = true;
            onCreate();
        }
        if (dialog == null) {
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            dialog.setOnDismissListener(d -> {
                onDismiss();
                if (destroyOnDismiss) {
                    dialog = null;
                    removeAllViews();
                    created = false;
                }
            });
        }
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * A downward swipe of more than a third of the popup's height closes it while dragging is on.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (enableDrag && ev.getActionMasked() == MotionEvent.ACTION_UP
                && ev.getY() - downY > getHeight() / 3f) {
            dismiss();
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
