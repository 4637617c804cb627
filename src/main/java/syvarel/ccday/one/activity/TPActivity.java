/*
 * Casts one media item to the connected device when the screen opens, and again each time the cast
 * button is pressed, showing whether the cast took. The static cast method is shared with other
 * screens. It checks the app's connection flag, asks the player to play the path, and reports the
 * outcome both by toast and by its return value. getModel and getType are the hooks that
 * subclasses override to take their item and kind from elsewhere.
 */
package syvarel.ccday.one.activity;

import syvarel.ccday.one.App;
import syvarel.ccday.one.R;
import syvarel.ccday.one.base.BaseActivity;

import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaModel;
import com.toupin.lib.screening.DLNAPlayer;

/**
 * Casts one MediaModel (extra MODEL) of the kind in extra TYPE (3 = audio) to the connected
 * device; 投屏 sends it again.
 */
public class TPActivity extends BaseActivity {

    /**
     * Sends the media to the connected device. Without a connection it asks for one and opens the
     * device list instead.
     */
    public static boolean cast(BaseActivity activity, String path, int type) {
        if (!App.getContext().isConnected) {
            ToastUtils.showLong("请先连接设备");
            activity.showConnectDialog();
            return false;
        }
        // A failed play gives the user a reconnect hint and returns false.
        if (App.getContext().dLNAPlayer.play(path, type)) {
            ToastUtils.showShort("投屏成功");
            return true;
        }
        ToastUtils.showLong("投屏失败，请重新连接设备");
        return false;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_tp;
    }

    protected MediaModel getModel() {
        return getIntent().getParcelableExtra("MODEL");
    }

    protected int getType() {
        // Without a TYPE extra the kind defaults to audio.
        return getIntent().getIntExtra("TYPE", DLNAPlayer.AUDIO);
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        // Only VIDEO gets the video title; every other kind shows the audio title.
        topBar.setTitle(getType() == DLNAPlayer.VIDEO ? R.string.title_video_tp : R.string.title_audio_tp);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        MediaModel model = getModel();
        TextView tvName = findViewById(R.id.tv_tp_name);
        TextView tvState = findViewById(R.id.tv_tp_state);
        tvName.setText(model.getName());
        findViewById(R.id.btn_tp).setOnClickListener(v -> castModel(model, tvState));
        castModel(model, tvState);
    }

    private void castModel(MediaModel model, TextView tvState) {
        tvState.setText(cast(this, model.getPath(), getType()) ? R.string.tp_playing : R.string.tp_failed);
    }
}
