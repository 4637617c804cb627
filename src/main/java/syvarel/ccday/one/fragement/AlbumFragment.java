/*
 * Shows a feed ad and three buttons. Each click stores a choice and shows a video ad. When the ad
 * closes, choice 3 opens AlbumPassActivity, while choices 0 and 1 are passed to
 * AlbumPrivateActivity's show.
 */
package syvarel.ccday.one.fragement;

import syvarel.ccday.one.activity.AlbumPassActivity;
import syvarel.ccday.one.activity.AlbumPrivateActivity;
import syvarel.ccday.one.ad.AdFragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import asuwbt.com.wlieuf.R;

import butterknife.BindView;
import butterknife.OnClick;

public class AlbumFragment extends AdFragment {

    @BindView(R.id.fl_feed)
    FrameLayout flFeed;


    private int clickPos = -1;

    @Override
    protected int getLayoutId() {
        return syvarel.ccday.one.R.layout.fragment_album;
    }

    @Override
    protected void init() {
        showFeedAd(flFeed);
    }

    @OnClick({R.id.qib1, R.id.qib2, syvarel.ccday.one.R.id.qib3})
    public void onClick(View view) {
        // The buttons map to 0, 1 and 3, so 3 is the only value routed to AlbumPassActivity.
        if (view.getId() == R.id.qib1)
            clickPos = 0;
        else if (view.getId() == R.id.qib2)
            clickPos = 1;
        else if (view.getId() == syvarel.ccday.one.R.id.qib3)
            clickPos = 3;
        showVideoAd();
    }


    @Override
    protected void fragmentAdClose() {
        flFeed.post(() -> {
            // -1 means the ad closed without a button click, so nothing opens.
            if (clickPos != -1) {
                if (clickPos == 3)
                    startActivity(new Intent(mContext, AlbumPassActivity.class));
                else
                    AlbumPrivateActivity.Companion.show(mContext, clickPos);
            }
            // Reset so the next ad close does not reopen the same screen.
            clickPos = -1;
        });
    }
}
