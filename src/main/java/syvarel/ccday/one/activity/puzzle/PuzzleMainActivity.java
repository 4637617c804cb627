/*
 * Puzzle screen that builds a square game view as wide as the full screen and adds it to a frame
 * layout. The top bar's back button closes the screen, and its right text button calls startGame
 * on the same view.
 */
package syvarel.ccday.one.activity.puzzle;

import syvarel.ccday.one.R;
import syvarel.ccday.one.ad.AdActivity;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class PuzzleMainActivity extends AdActivity {
    @BindView(R.id.QMUITopBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.framel)
    FrameLayout framel;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_puzzle;
    }

    @Override
    protected void init() {
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics counts system bars too, so a 1080-pixel-wide display gives a 1080 by 1080
        // game view.
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int width = dm.widthPixels;
        MainView mainView = new MainView(this, this, width, width);
        framel.addView(mainView);

        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());

        topBar.addRightTextButton("换一个",
                R.id.top_bar_right_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reuses the one view built in init and does not create a new view.
                mainView.startGame();
            }
        });
    }
}
