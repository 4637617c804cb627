/*
 * Shows a feed ad and a puzzle button. A tap sets clickFun to 4 and calls showVideoAd.
 * fragmentAdClose then starts PuzzleMainActivity when clickFun is 4 and resets it to -1, so one
 * tap starts at most one launch.
 */
package syvarel.ccday.one.fragement;

import syvarel.ccday.one.activity.puzzle.PuzzleMainActivity;
import syvarel.ccday.one.ad.AdFragment;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import asuwbt.com.wlieuf.R;

import butterknife.BindView;

public class PuzzleFragment extends AdFragment {
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(syvarel.ccday.one.R.id.puzzlebtn)
    ImageView puzzlebtn;
    private int clickFun = -1;

    @Override
    protected int getLayoutId() {
        return syvarel.ccday.one.R.layout.fragment_puzzle;
    }

    @Override
    protected void init() {
        showFeedAd(flFeed);

        puzzlebtn.setOnClickListener((v) -> {
            // 4 is the value fragmentAdClose switches on, so the two must stay equal.
            clickFun = 4;
            showVideoAd();
        });
    }

    @Override
    protected void fragmentAdClose() {
        flFeed.post(() -> {
            if (clickFun != -1) {
                switch (clickFun) {
                    case 4:
                        startActivity(new Intent(getActivity(), PuzzleMainActivity.class));
                        break;
                }
            }
            clickFun = -1;
        });
    }
}
