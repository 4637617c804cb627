/*
 * Settings screen with a notice toggle backed by TTAdManagerHolder, a slide-up feedback panel, and
 * links to the policy, user-agreement and ICP screens. Every bound tap reaches viewClick, which
 * switches on the view id. The toggle icon is set from getNoticeState in init and after each tap.
 * Each tap flips the stored state through updateNotice.
 */
package syvarel.ccday.one.fragement;

import syvarel.ccday.one.R;
import syvarel.ccday.one.activity.IcpActivity;
import syvarel.ccday.one.activity.PrivacyActivity;
import syvarel.ccday.one.ad.AdFragment;
import syvarel.ccday.one.ad.TTAdManagerHolder;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIDirection;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public class MineFragment extends AdFragment {
    @BindView(asuwbt.com.wlieuf.R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;
    @BindView(R.id.cl_advice)
    ConstraintLayout clAdvice;
    @BindView(R.id.et_des)
    EditText etDes;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void init() {
        topBar.setTitle("我的").setTextColor(Color.BLACK);
        // The icon only mirrors the stored state; viewClick reads getNoticeState again instead of
        // inspecting the icon.
        if (TTAdManagerHolder.getNoticeState()) {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        } else {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }
    }

    @OnClick({R.id.qib_user_notice, R.id.qib_advice, R.id.qib_close, R.id.qib_submit, R.id.qib_private, R.id.qib_user, R.id.tv_icp})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.qib_user_notice:
                // Sets the icon for the new value, stores the flipped state, then shows a short
                // toast.
                if (TTAdManagerHolder.getNoticeState()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    TTAdManagerHolder.updateNotice(false);
                    Toast.makeText(mActivity, "个性化广告已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    TTAdManagerHolder.updateNotice(true);
                    Toast.makeText(mActivity, "个性化广告已开启", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.qib_advice:
                slideIn(clAdvice);
                break;
            case R.id.qib_close:
                // Clearing before hiding means the panel reopens with an empty field.
                etDes.setText("");
                slideOut(clAdvice);
                break;
            case R.id.qib_private:
                PrivacyActivity.showRule(mActivity, PrivacyActivity.ShowPolicy);
                break;
            case R.id.tv_icp:
                startActivity(new Intent(mContext, IcpActivity.class));
                break;
            case R.id.qib_user:
                PrivacyActivity.showRule(mActivity, PrivacyActivity.ShowUserAgreement);
                break;
            case R.id.qib_submit:
                // trim makes whitespace-only input count as empty, so only a dialog appears and
                // the panel stays open.
                if (etDes.getText().toString().trim().isEmpty()) {
                    new QMUIDialog.MessageDialogBuilder(mActivity)
                            .setMessage("请多写几个字呗~")
                            .addAction("确定", (dialog, i) -> {
                                dialog.dismiss();
                            })
                            .show();
                } else {
                    // The panel stays open until the dialog's button is pressed, which hides it
                    // and clears the text.
                    new QMUIDialog.MessageDialogBuilder(mActivity)
                            .setMessage("您的反馈已经提交，我们会尽快查看，谢谢您的反馈！")
                            .addAction("确定", (dialog, i) -> {
                                slideOut(clAdvice);
                                etDes.setText("");
                                dialog.dismiss();
                            })
                            .show();
                }
                break;
        }
    }

    /**
     * Slides the view in from the bottom over 500 ms and sets it VISIBLE when the animation ends.
     */
    private void slideIn(final View view) {
        QMUIViewHelper.slideIn(view, 500, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }, true, QMUIDirection.BOTTOM_TO_TOP);
    }

    /**
     * Slides the view out downward over 200 ms; every listener callback here is empty.
     */
    private void slideOut(final View view) {
        QMUIViewHelper.slideOut(view, 200, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }, true, QMUIDirection.TOP_TO_BOTTOM);
    }
}
