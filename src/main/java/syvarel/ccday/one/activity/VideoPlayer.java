/*
 * Video playback screen opened through playVideo, which packs a title and URL into the intent
 * extras. init reads them back, sets them on the top bar and the player controller, gives the URL
 * to the player and starts playback at once. The shared player manager releases the player both in
 * onStop and in onDestroy, so a normal leave releases it twice. A back press first leaves full
 * screen and only then falls through to the base class's back handling.
 */
package syvarel.ccday.one.activity;

import syvarel.ccday.one.ad.AdActivity;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import asuwbt.com.wlieuf.R;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.video.playerplug.NiceVideoPlayer;
import com.video.playerplug.NiceVideoPlayerManager;
import com.video.playerplug.TxVideoPlayerController;

public class VideoPlayer extends AdActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(syvarel.ccday.one.R.id.video_player)
    NiceVideoPlayer videoPlayer;

    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    /**
     * 跳转视频播放
     *
     * @param context
     * @param title   标题
     * @param url     地址
     */
    public static void playVideo(final Context context, String title, String url) {
        // The extra keys "title" and "url" must match the keys read back in initVideoPlayer.
        Intent intent = new Intent(context, VideoPlayer.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        initVideoPlayer();
    }

    private void initVideoPlayer() {
        // getStringExtra returns null for a missing extra, and a null url is passed to setUp
        // unchanged.
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");

        topBar.setTitle(title);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());


        videoPlayer.setPlayerType(222);
        videoPlayer.setUp(url, null);

        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(title);
        videoPlayer.setController(controller);

        // Playback starts as soon as the screen initialises, with no user action.
        videoPlayer.start();
    }

    @Override
    protected void onDestroy() {
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }

    @Override
    protected void doOnBackPressed() {
        // videoPlayer becomes null once the bindings are cleared by unbind, so the check avoids a
        // crash on a late back press.
        if (videoPlayer != null && videoPlayer.isFullScreen()) {
            videoPlayer.exitFullScreen();
            return;
        }

        super.doOnBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Release comes after super.onStop, and onDestroy repeats the release later.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    protected int getContentViewId() {
        return syvarel.ccday.one.R.layout.activity_video_player;
    }
}
