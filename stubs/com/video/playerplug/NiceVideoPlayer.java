// Stand-in for com.video.playerplug.NiceVideoPlayer (NiceVideoPlayer library, not served): a video
// view on Android's VideoView/MediaPlayer with a controller on top and a full-screen mode.
package com.video.playerplug;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.util.Map;

/**
 * Full screen moves the video and its controller over the whole window; the VideoView's surface is
 * rebuilt by the move, so the position and play state are carried over when it comes back.
 */
public class NiceVideoPlayer extends FrameLayout {
    private final FrameLayout container;
    private final VideoView videoView;
    private TxVideoPlayerController controller;
    private String url;
    private Map<String, String> headers;
    private int playerType;
    private boolean opened;
    private boolean fullScreen;
    private int resumePosition = -1;
    private boolean resumePlaying;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new FrameLayout(context);
        container.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        videoView.setOnCompletionListener(mp -> updateController());
        videoView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (resumePosition >= 0) {
                    videoView.seekTo(resumePosition);
                    if (resumePlaying) {
                        videoView.start();
                    }
                    resumePosition = -1;
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
        container.addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 222 is Android's own MediaPlayer, the player every type plays through here.
     */
    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    /**
     * @param url     a file path or a web address
     * @param headers request headers for a web address, or null
     */
    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public void setController(TxVideoPlayerController controller) {
        if (this.controller != null) {
            container.removeView(this.controller);
        }
        this.controller = controller;
        controller.setNiceVideoPlayer(this);
        container.addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        updateController();
    }

    /**
     * Opens the address set by setUp and plays it. This becomes the player that
     * NiceVideoPlayerManager releases; one that played before is released.
     */
    public void start() {
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        if (headers == null) {
            videoView.setVideoPath(url);
        } else {
            videoView.setVideoURI(Uri.parse(url), headers);
        }
        videoView.start();
        opened = true;
        updateController();
    }

    boolean isPlaying() {
        return videoView.isPlaying();
    }

    void pause() {
        videoView.pause();
        updateController();
    }

    /**
     * Goes on from where it paused; after a release it opens the address again.
     */
    void restart() {
        if (opened) {
            videoView.start();
            updateController();
        } else {
            start();
        }
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    void enterFullScreen() {
        if (fullScreen) {
            return;
        }
        Activity activity = activity();
        rememberPlayback();
        removeView(container);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        fullScreen = true;
        updateController();
    }

    /**
     * @return false when the player was not in full screen
     */
    public boolean exitFullScreen() {
        if (!fullScreen) {
            return false;
        }
        Activity activity = activity();
        rememberPlayback();
        ((ViewGroup) activity.findViewById(android.R.id.content)).removeView(container);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        fullScreen = false;
        updateController();
        return true;
    }

    /**
     * Leaves full screen and stops playback; start() or the play button opens the video again.
     */
    void release() {
        exitFullScreen();
        videoView.stopPlayback();
        opened = false;
        resumePosition = -1;
        updateController();
    }

    private void rememberPlayback() {
        if (opened) {
            resumePosition = videoView.getCurrentPosition();
            resumePlaying = videoView.isPlaying();
        }
    }

    private Activity activity() {
        Context context = getContext();
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    private void updateController() {
        if (controller != null) {
            controller.updateState();
        }
    }
}
