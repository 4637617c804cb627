/*
 * Records microphone audio to an AAC file in MPEG-4 form in the app's audio folder, using one
 * button that starts or stops depending on whether recorder is null. startRecord builds and starts
 * the MediaRecorder, then begins a tick on the main-thread handler that redraws the elapsed time
 * once a second. stopRecord cancels the tick, stops the recorder, posts the file's path, name and
 * mm:ss duration on the default EventBus, and dismisses the dialog. A non-null recorder is the
 * shared state meaning a recording is under way, and discard is the single path that clears it on
 * failure or early close.
 */
package syvarel.ccday.one.view;

import syvarel.ccday.one.App;
import syvarel.ccday.one.R;
import syvarel.ccday.one.entity.event.RecordEvent;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.BasePopupView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Records from the microphone into the app's music folder. Stopping posts a RecordEvent with the
 * file; closing the dialog while recording throws the recording away.
 */
public class RecordDialog extends BasePopupView {
    /**
     * Bound to the main looper so tick runs on the UI thread and may set tvTime's text.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private File file;
    private long startTime;
    private TextView tvTime;
    private Button btnRecord;

    /**
     * Redraws the elapsed time and reposts itself every 1000 ms until removeCallbacks stops it;
     * e.g. 75,400 ms after startTime shows 01:15.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            tvTime.setText(formatTime(SystemClock.elapsedRealtime() - startTime));
            handler.postDelayed(this, 1000);
        }
    };

    public RecordDialog(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_record;
    }

    @Override
    protected void onCreate() {
        tvTime = findViewById(R.id.tv_record_time);
        btnRecord = findViewById(R.id.btn_record);
        btnRecord.setOnClickListener(v -> {
            // recorder doubles as the recording flag: null means idle, so a tap starts; non-null
            // means a tap stops.
            if (recorder == null) {
                startRecord();
            } else {
                stopRecord();
            }
        });
        findViewById(R.id.btn_record_cancel).setOnClickListener(v -> dismiss());
    }

    private void startRecord() {
        String name = "录音" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + ".m4a";
        file = new File(App.getContext().getAudioPath(), name);
        recorder = new MediaRecorder();
        // The setters follow the order MediaRecorder requires: source, then output format, then
        // encoder and output file, all before prepare.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(file.getAbsolutePath());
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            discard();
            ToastUtils.showShort("录音启动失败");
            return;
        }
        // Timing starts only after start() succeeds; elapsedRealtime does not jump when the wall
        // clock is changed.
        startTime = SystemClock.elapsedRealtime();
        btnRecord.setText(R.string.record_stop);
        handler.post(tick);
    }

    private void stopRecord() {
        // The tick is removed first, and the duration is taken from the same startTime the tick
        // displayed.
        handler.removeCallbacks(tick);
        String duration = formatTime(SystemClock.elapsedRealtime() - startTime);
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() fails when nothing was recorded yet
            discard();
            ToastUtils.showShort("录音时间太短");
            return;
        }
        // On success the file is kept: only the recorder is released, and subscribers receive the
        // absolute path, the file name and the mm:ss duration.
        recorder.release();
        recorder = null;
        EventBus.getDefault().post(new RecordEvent(file.getAbsolutePath(), file.getName(), duration));
        dismiss();
    }

    /**
     * Used by a failed start, a failed stop and a dismiss during recording; it needs recorder and
     * file already set, and leaves recorder null so the button's next tap starts afresh.
     */
    private void discard() {
        recorder.release();
        recorder = null;
        file.delete();
        btnRecord.setText(R.string.record_start);
    }

    @Override
    protected void onDismiss() {
        handler.removeCallbacks(tick);
        if (recorder != null) {
            discard();
        }
    }

    /**
     * Whole seconds only, with minutes uncapped: 3,725,000 ms gives 3725 s, shown as 62:05.
     */
    private static String formatTime(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
