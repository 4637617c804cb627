/*
 * Shows an about screen: a black title in the top bar, a back button that closes the screen, a
 * fixed version label, and four tappable items that open the user agreement, the privacy policy or
 * the ICP screen.
 */
package syvarel.ccday.one.activity;

import syvarel.ccday.one.base.BaseActivity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import asuwbt.com.wlieuf.R;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(syvarel.ccday.one.R.id.version)
    TextView version;

    @Override
    protected int getContentViewId() {
        return syvarel.ccday.one.R.layout.activity_about;
    }

    @Override
    protected void init() {
        topBar.setTitle("关于我们").setTextColor(Color.BLACK);
        topBar.addLeftImageButton(syvarel.ccday.one.R.mipmap.feed_black_back,
                syvarel.ccday.one.R.id.top_bar_right_image).setOnClickListener(v -> finish());
        // The version label is a fixed literal, so it has to be edited by hand whenever the shown
        // version changes.
        version.setText("V5.4");

    }


    /**
     * Clicks are told apart by comparing resource ids one by one; tv_icp and tv are handled alike
     * and both open IcpActivity.
     */
    @OnClick({syvarel.ccday.one.R.id.qib_private, syvarel.ccday.one.R.id.qib_user,
            syvarel.ccday.one.R.id.tv_icp, syvarel.ccday.one.R.id.tv})
    public void onClick(View view) {
        int id = view.getId();
        if (id == syvarel.ccday.one.R.id.qib_user) {
            PrivacyActivity.showRule(mActivity, PrivacyActivity.ShowUserAgreement);

        } else if (id == syvarel.ccday.one.R.id.qib_private) {
            PrivacyActivity.showRule(mActivity, PrivacyActivity.ShowPolicy);

        } else if (id == syvarel.ccday.one.R.id.tv_icp || id == syvarel.ccday.one.R.id.tv) {
            startActivity(new Intent(mContext, IcpActivity.class));
        }

    }
}
