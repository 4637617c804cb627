/*
 * Common base for the app's QMUI fragments. onCreateView caches the host activity and context,
 * inflates getLayoutId, binds ButterKnife views to the root and calls init before returning the
 * view, so init can use bound views. Loading and tip dialogs, the return from permission settings
 * and opt-in event bus registration work as in the activity base. onDestroy unregisters from the
 * event bus and cancels both dialogs.
 */
package syvarel.ccday.one.base;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends QMUIFragment {
    public Context mContext;
    public FragmentActivity mActivity;
    private QMUITipDialog tipDialog;
    private QMUITipDialog loadingDialog;

    @Override
    protected View onCreateView() {
        mActivity = getActivity();
        mContext = getContext();
        // Inflating with a null parent means no container layout parameters are applied to the
        // root view.
        View rootView = LayoutInflater.from(mActivity).inflate(getLayoutId(), null);
        ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }

    /**
     * Makes initKotlinWidget run only on the first onViewCreated for this fragment instance, even
     * if the view is created again later.
     */
    private boolean isFirst = true;

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        if (isFirst) {
            initKotlinWidget();
            isFirst = false;
        }

    }

    /**
     * Empty hook that runs after the first onViewCreated only.
     */
    protected void initKotlinWidget() {

    }

    protected void turnSystemPermissionBack() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the system permission settings page
        if (requestCode == XXPermissions.REQUEST_CODE) {
            turnSystemPermissionBack();
        }
    }

    protected void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, so no event reaches the fragment during teardown.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    protected abstract int getLayoutId();

    /**
     * Optional hook, empty by default, called from onCreateView after binding.
     */
    protected void init() {

    }

    /**
     * Closes any loading dialog already showing so only one is tracked; showLoadingC builds it
     * non-cancelable instead.
     */
    protected void showLoading(String hint) {
        hideLoading();
        loadingDialog = null;
        loadingDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(hint)
                .create();
        loadingDialog.show();
    }

    public void showLoadingC(String hint) {
        hideLoading();
        loadingDialog = null;
        loadingDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(hint)
                .create(false);
        loadingDialog.show();
    }

    /**
     * Keeps the reference; onDestroy cancels whatever is left.
     */
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected void showErrorTip(View v, String msg) {
        dismissTip();
        tipDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                .setTipWord(msg)
                .create();
        tipDialog.show();
        // Closes after the same 1000 ms as activity tips. It closes whichever tip is current at
        // that moment; a new tip first closes the one showing.
        v.postDelayed(this::dismissTip, BaseActivity.TIP_DURATION);
    }

    protected void showSuccessTip(View v, String msg) {
        dismissTip();
        tipDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                .setTipWord(msg)
                .create();
        tipDialog.show();
        v.postDelayed(this::dismissTip, BaseActivity.TIP_DURATION);
    }

    protected void showNormalTip(View v, String msg) {
        dismissTip();
        tipDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                .setTipWord(msg)
                .create();
        tipDialog.show();
        v.postDelayed(this::dismissTip, BaseActivity.TIP_DURATION);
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
     * Relies on mContext, which is set only in onCreateView.
     */
    protected void showToast(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }
}
