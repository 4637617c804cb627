// Stand-in for com.lxj.xpopup.XPopup (XPopup library): the builder that shows a custom popup view.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {

    public static class Builder {
        private final Context context;
        private boolean destroyOnDismiss;
        private boolean enableDrag = true;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * With true, a dismissed popup drops its content; a later show() builds it again.
         */
        public Builder isDestroyOnDismiss(boolean destroyOnDismiss) {
            this.destroyOnDismiss = destroyOnDismiss;
            return this;
        }

        /**
         * With false, the popup can no longer be closed by swiping it down.
         */
        public Builder enableDrag(boolean enableDrag) {
            this.enableDrag = enableDrag;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.setOptions(destroyOnDismiss, enableDrag);
            return popupView;
        }
    }
}
