/*
 * Hosts the puzzle view inside a frame layout, as a square as wide as the screen. A back button
 * closes the screen, and a right-hand text button restarts the game.
 */
package syvarel.ccday.one.activity;

import syvarel.ccday.one.R;
import syvarel.ccday.one.activity.puzzle.MainView;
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
    protected void init() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        // getRealMetrics gives the display's full pixel size. Both width and height get
        // widthPixels, so a 1080-pixel-wide screen yields a 1080 by 1080 board.
        getWindowManager().getDefaultDisplay().getRealMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        MainView mainView = new MainView(this, this, width, width);
        framel.addView(mainView);
        topBar.addLeftBackImageButton().setOnClickListener(view -> finish());
        // The listener captures this same mainView, so tapping restarts the board already on
        // screen.
        topBar.addRightTextButton("换一个", R.id.top_bar_right_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainView.startGame();
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_puzzle;
    }
}
