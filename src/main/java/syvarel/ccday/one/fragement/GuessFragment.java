/*
 * Shows a feed ad and one button. Tapping it stores the button id in clickFun and calls
 * showVideoAd. fragmentAdClose then opens GuessActivity with the argument 2 and resets clickFun to
 * -1.
 */
package syvarel.ccday.one.fragement;

import syvarel.ccday.one.activity.GuessActivity;
import syvarel.ccday.one.ad.AdFragment;

import android.view.View;
import android.widget.FrameLayout;

import asuwbt.com.wlieuf.R;

import butterknife.BindView;
import butterknife.OnClick;

public class GuessFragment extends AdFragment {

    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    private int clickFun = -1;

    @Override
    protected int getLayoutId() {
        return syvarel.ccday.one.R.layout.fragment_guess;
    }

    @Override
    protected void init() {
        showFeedAd(flFeed);
    }

    @OnClick({R.id.qib1})
    public void onClick(View view) {
        clickFun = view.getId();
        showVideoAd();
    }

    @Override
    protected void fragmentAdClose() {
        flFeed.post(() -> {
            if (clickFun != -1) {
                switch (clickFun) {
                    case R.id.qib1:
                        GuessActivity.Companion.show(mContext, 2);
                        break;
                }
            }
            // Reset happens even when no case matched, so a stale id cannot start the activity on
            // a later call.
            clickFun = -1;
        });
    }
}
