/*
 * Plays one audio file, passed in as a MediaModel, in a loop, and one button toggles between play
 * and pause. startJump puts the model in the Intent, and init reads it back. init then prepares a
 * MediaPlayer on a worker thread while a loading indicator shows. The mediaPlayer field is shared
 * by that preparation, the click handler, onStop and onDestroy. Each of them skips work while the
 * field is null.
 */
package syvarel.ccday.one.activity;

import syvarel.ccday.one.ad.AdActivity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import asuwbt.com.wlieuf.R;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaModel;

public class PlayAudioActivity extends AdActivity{

    /**
     * Stores the model under the key "model", which init reads back with getParcelableExtra, so
     * this entry point must be used to open the screen.
     */
    public static void startJump(Context context, MediaModel model){
        Intent intent = new Intent(context, PlayAudioActivity.class);
        intent.putExtra("model",model);
        context.startActivity(intent);
    }
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(syvarel.ccday.one.R.id.title)
    TextView title;
    @BindView(R.id.img)
    ImageView img;
    @BindView(syvarel.ccday.one.R.id.play)
    ImageView play;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    /**
     * Written by the worker thread in initMediaPlayer. It is null before that runs and after a
     * failed preparation.
     */
    private MediaPlayer mediaPlayer;
    private MediaModel dataModel;

    @Override
    protected void init() {
        topBar.setTitle("播放");
        topBar.addLeftBackImageButton().setOnClickListener(view -> finish());
        // Without the "model" extra this is null and the next line throws.
        dataModel = getIntent().getParcelableExtra("model");
        title.setText(dataModel.getName());
        showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.bannerView2));
        showLoading("加载中...");
        // prepare() blocks until the source is ready, so it runs off the main thread. hideLoading
        // touches views, so it is posted back with runOnUiThread.
        new Thread(){
            @Override
            public void run() {
                super.run();
                initMediaPlayer();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                });
            }
        }.start();
    }

    /**
     * A failure to set the source or prepare is logged, and the player is released and cleared,
     * so the play button then does nothing.
     */
    private void initMediaPlayer() {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(dataModel.getPath());
            // Looping means playback never reaches an end on its own, so the button image only
            // changes when it is tapped or when the screen stops.
            mediaPlayer.setLooping(true);
            mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected int getContentViewId() {
        return syvarel.ccday.one.R.layout.activity_play;
    }

    @OnClick(syvarel.ccday.one.R.id.play)
    public void onClick() {
        if (mediaPlayer == null) return;
        // The image shows the next action. A paused player gets the pause image as it starts, and
        // a playing one gets the start image as it pauses.
        if (!mediaPlayer.isPlaying()) {
            play.setBackgroundResource(syvarel.ccday.one.R.mipmap.play_audio_pause);
            mediaPlayer.start();
        } else {
            play.setBackgroundResource(syvarel.ccday.one.R.mipmap.play_audio_start);
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released here but the field keeps its reference.
        if(mediaPlayer != null){
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen pauses a playing track; a paused one stays paused.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            play.setBackgroundResource(syvarel.ccday.one.R.mipmap.play_audio_start);
            mediaPlayer.pause();
        }
    }
}
