/*
 * Settings screen with one toggle image that mirrors the notice state held by TTAdManagerHolder.
 * init shows the stored state. Each tap flips the image and the stored state together, so the two
 * stay in step.
 */
package syvarel.ccday.one.activity;

import syvarel.ccday.one.R;
import syvarel.ccday.one.ad.AdActivity;
import syvarel.ccday.one.ad.TTAdManagerHolder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SetPersonalizedActivity extends AdActivity{


    @BindView(asuwbt.com.wlieuf.R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_personalized_ad)
    ImageView qibPersonalizedAd;

    @Override
    protected void init() {
        topBar.setTitle("设置").setTextColor(Color.BLACK);
        topBar.addLeftImageButton(R.mipmap.feed_black_back,R.id.top_bar_right_image).setOnClickListener(view -> finish());
        // The open image means the stored state is true, and the close image means it is false.
        if (TTAdManagerHolder.getNoticeState()){
            qibPersonalizedAd.setImageResource(R.mipmap.icon_set_notice_open);
        } else {
            qibPersonalizedAd.setImageResource(R.mipmap.icon_set_notice_close);
        }

    }

    @OnClick({R.id.qib_personalized_ad})
    public void viewClick(View view) {
        // Only the personalized-ad id is handled; other ids fall through and do nothing.
        switch (view.getId()) {
            case R.id.qib_personalized_ad:
                // The current stored state decides the flip. True becomes false with the close
                // image, and false becomes true with the open image.
                if (TTAdManagerHolder.getNoticeState()){
                    qibPersonalizedAd.setImageResource(R.mipmap.icon_set_notice_close);
                    TTAdManagerHolder.updateNotice(false);
                } else {
                    qibPersonalizedAd.setImageResource(R.mipmap.icon_set_notice_open);
                    TTAdManagerHolder.updateNotice(true);
                }
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_set_personalized;
    }
}
