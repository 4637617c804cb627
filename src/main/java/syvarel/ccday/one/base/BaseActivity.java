/*
 * Common base for the app's screens on top of QMUIActivity. onCreate sets the status bar text
 * colour and the slide-in animation, calls setContentViewBefore, sets the getContentViewId layout,
 * binds ButterKnife views and finally calls init, so a subclass's init can use bound views. It
 * tracks one loading dialog, one auto-closing tip and one progress dialog, all released in
 * onDestroy. It also wraps runtime permission requests with retry and settings dialogs that end in
 * permissionSuc, and lets subclasses opt in to event bus registration, which onDestroy undoes.
 */
package syvarel.ccday.one.base;

import syvarel.ccday.one.App;
import syvarel.ccday.one.R;
import syvarel.ccday.one.view.DeviceListDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends QMUIActivity {
    /**
     * How long, in milliseconds, a tip stays up before the delayed dismiss; the fragment base
     * reuses it.
     */
    public static final int TIP_DURATION = 1000;
    /**
     * mContext, mActivity and activity all point at this activity once onCreate has run, and are
     * null before that.
     */
    public Context mContext;

    public BaseActivity mActivity;
    protected BaseActivity activity;

    private QMUITipDialog tipDialog;
    private QMUITipDialog loadingDialog;

    /**
     * Replaced with a new popup on every showConnectDialog call.
     */
    public DeviceListDialog deviceListDialog;
    /**
     * Holds only the latest dialog from showProgressDialog; onDestroy dismisses it.
     */
    private AlertDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Light mode gives dark status bar text; subclasses override isStatusTextBlack to get
        // light text.
        if (isStatusTextBlack()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        mContext = this;
        activity = this;
        mActivity = this;
        // Enter animation for this screen; finish plays the matching back animation.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        // Hook that runs before the layout is set, for work such as window features that must come
        // before setContentView.
        setContentViewBefore();
        setContentView(getContentViewId());
        // Binding must follow setContentView so the annotated views exist, and must precede init,
        // which may use them.
        ButterKnife.bind(this);
        init();
    }

    protected boolean isStatusTextBlack() {
        return true;
    }

    protected void setContentViewBefore() {

    }

    /**
     * Runs when the user comes back from the system permission settings opened by the never-ask
     * dialog. By default it only prints a line.
     */
    protected void turnSystemPermissionBack() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the system permission settings page
        if (requestCode == XXPermissions.REQUEST_CODE) {
            turnSystemPermissionBack();
        }
    }

    /**
     * The isRegistered check skips a second registration. Subclasses that receive events call
     * this, and onDestroy unregisters them.
     */
    protected void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no event reaches the activity during teardown.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Each dialog is closed and its reference dropped so it does not outlive the activity's
        // window.
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    protected abstract int getContentViewId();

    protected abstract void init();

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    /**
     * Any loading dialog already showing is dismissed first, so only one spinner is tracked at a
     * time.
     */
    protected void showLoading(String hint) {
        hideLoading();
        loadingDialog = null;
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(hint)
                .create();
        loadingDialog.show();
    }

    /**
     * Same as showLoading, but create(false) builds a dialog the user cannot cancel.
     */
    public void showLoadingC(String hint) {
        hideLoading();
        loadingDialog = null;
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(hint)
                .create(false);
        loadingDialog.show();
    }

    /**
     * Dismisses the dialog but keeps the reference; the next show call replaces it and onDestroy
     * cancels it.
     */
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Only one tip is tracked: a new tip first closes the one showing. The delayed dismiss closes
     * whichever tip is current when it fires.
     */
    protected void showErrorTip(View v, String msg) {
        dismissTip();
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                .setTipWord(msg)
                .create();
        tipDialog.show();
        v.postDelayed(this::dismissTip, TIP_DURATION);
    }

    protected void showSuccessTip(View v, String msg) {
        dismissTip();
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                .setTipWord(msg)
                .create();
        tipDialog.show();
        v.postDelayed(this::dismissTip, TIP_DURATION);
    }

    protected void showNormalTip(View v, String msg) {
        dismissTip();
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                .setTipWord(msg)
                .create();
        tipDialog.show();
        v.postDelayed(this::dismissTip, TIP_DURATION);
    }

    protected void showNoIconTip(View v, String msg) {
        dismissTip();
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_NOTHING)
                .setTipWord(msg)
                .create();
        tipDialog.show();
        v.postDelayed(this::dismissTip, TIP_DURATION);
    }

    /**
     * The null check covers a delayed dismiss that fires after onDestroy has cleared the tip.
     */
    private void dismissTip() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    /**
     * Requests all given permissions at once. A full grant calls permissionSuc; a partial grant or
     * a denial shows one dialog, whose confirm button starts a fresh request with its own flag.
     */
    protected void requestPermission(String... permissions) {
        XXPermissions.with(this)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    // Per-request flag so only one retry or settings dialog appears, even if the
                    // library reports both a partial grant and a denial.
                    boolean isShowDialog = false;

                    @Override
                    public void onGranted(List<String> granted, boolean all) {
                        if (all) {
                            permissionSuc();
                        } else {
                            if (!isShowDialog) {
                                isShowDialog = true;
                                showPermissionFailDialog(permissions);
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> denied, boolean never) {
                        if (!isShowDialog) {
                            isShowDialog = true;
                            // never means a permission was denied with no further prompting, so
                            // the user is offered the settings page instead of another request.
                            if (never) {
                                showPermissionNeverDialog(permissions);
                            } else {
                                showPermissionFailDialog(permissions);
                            }
                        }
                    }
                });
    }


    /**
     * Empty by default; override it to continue once every requested permission is granted.
     */
    protected void permissionSuc() {

    }

    private void showPermissionFailDialog(String... permissions) {
        new QMUIDialog.MessageDialogBuilder(activity)
                .setTitle("相关权限获取失败，是否重新获取权限?")
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction("确认", (dialog, index) -> {
                    dialog.dismiss();
                    requestPermission(permissions);
                })
                .show();
    }

    private void showPermissionNeverDialog(String... permissions) {
        new QMUIDialog.MessageDialogBuilder(activity)
                .setTitle("相关权限被禁止，是否跳转设置界面开启权限?")
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction("确认", (dialog, index) -> {
                    dialog.dismiss();
                    // Opens the app's permission settings. Coming back arrives in onActivityResult
                    // and then in turnSystemPermissionBack.
                    XXPermissions.startPermissionActivity(this, permissions);
                })
                .show();
    }

    public void connectSuccessful() {

    }

    /**
     * Starts the DLNA manager on first use, then opens a new device list popup. XPopup destroys
     * the popup on dismiss, so each call builds a new one.
     */
    public void showConnectDialog() {
        if (!App.getContext().isInitDLNA) {
            App.getContext().initDLNAManager();
        }
        deviceListDialog = (DeviceListDialog) new XPopup.Builder(mContext)
                .isDestroyOnDismiss(true)
                .asCustom(new DeviceListDialog(activity));
        deviceListDialog.show();
    }

    /**
     * Shows a non-cancelable spinner dialog and returns its hint TextView, so the caller can
     * update the message while work runs.
     */
    public TextView showProgressDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 点击其他界面的时候不消失
        builder.setCancelable(false);
        View rootView = View.inflate(this, R.layout.dialog_loading, null);
        builder.setView(rootView);

        ProgressBar pbLoading = rootView.findViewById(R.id.pb_loading);
        TextView tvHint = rootView.findViewById(R.id.tv_hint);

        // setIndeterminateTintList exists only from API 21, so older devices keep the default
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 设置进度条颜色
            pbLoading.setIndeterminateTintList(ContextCompat.getColorStateList(this, R.color.blue));
        }

        progressDialog = builder.create();
        progressDialog.show();
        return tvHint;
    }

    /**
     * Relies on mContext, which is set only in onCreate.
     */
    protected void showToast(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }
}
