// Stand-in for com.video.playerplug.TxVideoPlayerController (NiceVideoPlayer library, not served): the
// title, play/pause and full-screen buttons over a NiceVideoPlayer. Views are built in code.
package com.video.playerplug;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TxVideoPlayerController extends FrameLayout {
    private final TextView title;
    private final TextView play;
    private final TextView fullScreen;
    private NiceVideoPlayer player;

    public TxVideoPlayerController(Context context) {
        super(context);
        title = text();
        addView(title, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        LinearLayout bottom = new LinearLayout(context);
        play = text();
        play.setOnClickListener(v -> {
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.restart();
            }
        });
        fullScreen = text();
        fullScreen.setOnClickListener(v -> {
            if (player.isFullScreen()) {
                player.exitFullScreen();
            } else {
                player.enterFullScreen();
            }
        });
        bottom.addView(play);
        bottom.addView(new FrameLayout(context), new LinearLayout.LayoutParams(0, 1, 1));
        bottom.addView(fullScreen);
        addView(bottom, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private TextView text() {
        TextView view = new TextView(getContext());
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0x66000000);
        return view;
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    void setNiceVideoPlayer(NiceVideoPlayer player) {
        this.player = player;
    }

    void updateState() {
        play.setText(player.isPlaying() ? "暂停" : "播放");
        fullScreen.setText(player.isFullScreen() ? "退出全屏" : "全屏");
    }
}
