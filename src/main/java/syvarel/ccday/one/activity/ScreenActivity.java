/*
 * Records the screen to an mp4 once the system grants capture consent, then saves the video as a
 * RecordModel and posts a RefreshEvent. The button asks for consent, answered in onActivityResult,
 * while idle, and calls stopRecord while recording; a non-null recorder is the recording state
 * that both paths check. startRecord prepares the MediaRecorder first and only then mirrors the
 * screen into its surface through a virtual display. stopRecord is reached from the button, the
 * projection's stop callback and onDestroy, and ends and releases the recorder, the display and
 * the projection.
 */
package syvarel.ccday.one.activity;

import syvarel.ccday.one.App;
import syvarel.ccday.one.R;
import syvarel.ccday.one.base.BaseActivity;
import syvarel.ccday.one.entity.RecordModel;
import syvarel.ccday.one.entity.event.RefreshEvent;

import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Records the screen into an mp4 in the app's video folder: the system's capture consent gives a
 * MediaProjection whose virtual display draws into a MediaRecorder. Stopping keeps the video as a
 * RecordModel (title and file path), the works list of the cast tab.
 */
public class ScreenActivity extends BaseActivity {
    private static final int REQUEST_CAPTURE = 1;

    private TextView tvState;
    private Button btnRecord;
    private MediaProjectionManager projectionManager;
    private MediaProjection projection;
    private VirtualDisplay virtualDisplay;
    private MediaRecorder recorder;
    private String title;
    private String path;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_screen;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle(R.string.screen_title);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        tvState = findViewById(R.id.tv_screen_state);
        btnRecord = findViewById(R.id.btn_screen_record);
        projectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        btnRecord.setOnClickListener(v -> {
            // A null recorder means idle, so the same button starts and stops recording.
            if (recorder == null) {
                startActivityForResult(projectionManager.createScreenCaptureIntent(), REQUEST_CAPTURE);
            } else {
                stopRecord();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of other requests are ignored; a refusal or missing data only shows a toast.
        if (requestCode == REQUEST_CAPTURE) {
            if (resultCode == RESULT_OK && data != null) {
                startRecord(resultCode, data);
            } else {
                showToast(getString(R.string.screen_denied));
            }
        }
    }

    private void startRecord(int resultCode, Intent data) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The encoder wants even sizes.
        int width = metrics.widthPixels / 2 * 2;
        // For example, a 1081 x 2341 display records at 1080 x 2340.
        int height = metrics.heightPixels / 2 * 2;
        // The title is 录屏 plus the local time as yyyyMMdd_HHmmss, so each recording gets its own
        // file name in the video folder.
        title = "录屏" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        path = App.getContext().getMyVideoPath() + "/" + title + ".mp4";
        recorder = new MediaRecorder();
        recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        recorder.setVideoSize(width, height);
        recorder.setVideoFrameRate(30);
        // The bit rate is four bits per pixel per second: 1080 x 2340 gives 10,108,800 bit/s.
        recorder.setVideoEncodingBitRate(width * height * 4);
        recorder.setOutputFile(path);
        try {
            // prepare() must succeed before getSurface() and start() below. On failure the
            // recorder is released and reset to null, so the screen stays idle and the button asks
            // for consent again.
            recorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
            showToast(getString(R.string.screen_failed));
            return;
        }
        // The projection is requested only after prepare succeeded, so a failed prepare leaves no
        // capture running.
        projection = projectionManager.getMediaProjection(resultCode, data);
        // Stopped from the system (status bar or lock): finish the file the same way.
        projection.registerCallback(new MediaProjection.Callback() {
            @Override
            public void onStop() {
                stopRecord();
            }
        }, null);
        // The virtual display draws into the recorder's input surface at the recording size; this
        // is what feeds frames to the encoder.
        virtualDisplay = projection.createVirtualDisplay("ScreenActivity", width, height, metrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, recorder.getSurface(), null, null);
        recorder.start();
        tvState.setText(R.string.screen_recording);
        btnRecord.setText(R.string.screen_stop);
    }

    private void stopRecord() {
        if (recorder == null) {
            return;
        }
        // recorder is cleared before stop() because projection.stop() below fires the onStop
        // callback. That callback re-enters stopRecord and returns at the null check instead of
        // stopping a second time.
        MediaRecorder finished = recorder;
        recorder = null;
        boolean saved = true;
        try {
            finished.stop();
        } catch (RuntimeException e) {
            // stop() fails when no frame was recorded; the file holds nothing then.
            saved = false;
            new File(path).delete();
        }
        finished.release();
        virtualDisplay.release();
        projection.stop();
        // Only a stopped file that holds frames is saved as a RecordModel; the RefreshEvent tells
        // subscribers to reload.
        if (saved) {
            RecordModel recordModel = new RecordModel();
            recordModel.setTitle(title);
            recordModel.setContent(path);
            recordModel.save();
            EventBus.getDefault().post(new RefreshEvent());
        }
        showToast(getString(saved ? R.string.screen_saved : R.string.screen_failed));
        tvState.setText(R.string.screen_idle);
        btnRecord.setText(R.string.screen_start);
    }

    @Override
    protected void onDestroy() {
        // Leaving while recording ends the recording and keeps it.
        stopRecord();
        super.onDestroy();
    }
}
