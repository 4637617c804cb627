/*
 * Base for editing screens. Subclasses read their input paths from intent extras through the load
 * methods, show a looping preview and implement doSave. The top bar's right button and
 * savePermission both go through save to doSave. For the processing result, subclasses pass one of
 * the OnEditorListener factories. On success the output is registered with the media store and the
 * screen closes; on failure the output file is deleted and the screen stays open. mProgressDialog
 * is only dismissed and cleared here, so whatever code shows a dialog must assign this field for
 * the listeners to close it.
 */
package syvarel.ccday.one.activity;

import VideoHandle.OnEditorListener;

import syvarel.ccday.one.R;
import syvarel.ccday.one.ad.AdActivity;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.Toast;
import android.widget.VideoView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.FileUtils;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.MediaUtils;

import java.io.File;
import java.util.ArrayList;

public abstract class BaseFunActivity extends AdActivity { 						//功能页面的基类
    protected MediaModel mMediaModel;
    protected ProgressDialog mProgressDialog; 									//进度条
    protected String videoPath;
    protected ArrayList<String> videoPaths;
    protected String imagePath;
    protected ArrayList<String> imagePaths;
    protected String audioPath;
    /**
     * Intent extra keys; initTopBar and the load methods read with TITLE and the path keys, so
     * code starting these screens must use the same constants.
     */
    protected static final String paramMediaModel = "MediaModel";
    protected static final String TITLE = "title";
    protected static final String VIDEO_PATH = "videoPath";
    protected static final String VIDEO_PATHS = "videoPaths";
    protected static final String IMAGE_PATH = "imagePath";
    protected static final String IMAGE_PATHS = "imagePaths";
    protected static final String AUDIO_PATH = "audioPath";

    /**
     * Takes the same route as the top bar button: save, then the subclass's doSave.
     */
    protected void savePermission() {
        save();
    }

    protected void initTopBar(QMUITopBarLayout topBar) { 						//初始化标题
        topBar.setTitle(getIntent().getStringExtra(TITLE));
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        Button rightCenterButton = topBar.addRightTextButton("处理并保存", R.id.top_bar_right_image);
        rightCenterButton.setTextSize(12);
        rightCenterButton.setOnClickListener(v -> {
            save();
        });
    }

    /**
     * Returns false and finishes the screen when the extra is missing, empty or names no existing
     * file. finish does not stop the caller, so callers must end their own setup on false.
     */
    protected boolean loadVideoPath() { 										//加载视频
        videoPath = getIntent().getStringExtra(VIDEO_PATH);
        if (TextUtils.isEmpty(videoPath) || !new File(videoPath).exists()) {
            Toast.makeText(mContext, "视频有误或不存在！", Toast.LENGTH_SHORT).show();
            finish();
            return false;
        }
        return true;
    }

    /**
     * Checks only that the list is present and non-empty; unlike the single-path loaders, it does
     * not check that each file exists.
     */
    protected boolean loadVideoPaths() { 										//多个视频判空
        videoPaths = getIntent().getStringArrayListExtra(VIDEO_PATHS);
        if (videoPaths == null || videoPaths.isEmpty()) {
            Toast.makeText(mContext, "视频有误或不存在！", Toast.LENGTH_SHORT).show();
            finish();
            return false;
        }
        return true;
    }

    protected boolean loadImagePath() { 										//加载图片
        imagePath = getIntent().getStringExtra(IMAGE_PATH);
        if (TextUtils.isEmpty(imagePath) || !new File(imagePath).exists()) {
            Toast.makeText(mContext, "图片有误或不存在！", Toast.LENGTH_SHORT).show();
            finish();
            return false;
        }
        return true;
    }

    protected boolean loadImagePaths() { 										//多个图片
        imagePaths = getIntent().getStringArrayListExtra(IMAGE_PATHS);
        if (imagePaths == null || imagePaths.isEmpty()) {
            Toast.makeText(mContext, "图片有误或不存在！", Toast.LENGTH_SHORT).show();
            finish();
            return false;
        }
        return true;
    }

    protected boolean loadAudioPath() { 													//音频
        audioPath = getIntent().getStringExtra(AUDIO_PATH);
        if (TextUtils.isEmpty(audioPath) || !new File(audioPath).exists()) {
            Toast.makeText(mContext, "音频有误或不存在！", Toast.LENGTH_SHORT).show();
            finish();
            return false;
        }
        return true;
    }

    protected void playVideo(VideoView videoView, String videoPath) { 							//循环播放视频
        videoView.setVideoPath(videoPath);
        // On completion the view rewinds to 0 and starts again, so the clip loops until the view
        // is stopped.
        videoView.setOnCompletionListener(mp -> {
            videoView.seekTo(0);
            videoView.start();
        });
        videoView.start();
    }

    protected void progressDialogDismiss() { 													//窗口关闭
        // Does nothing if there is no dialog or it is not showing. The field is cleared only after
        // a showing dialog is dismissed, so a dialog that was assigned but never shown stays in
        // the field.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    protected void save() { 															//保存，具体由子类的doSave实现
        doSave();
    }

    protected abstract void doSave();

    //保存视频
    protected OnEditorListener onEditorListenerShowVideo(String saveVideoPath) { 		//处理视频的回调
        // Each callback switches to the UI thread through runOnUiThread before it touches the
        // dialog, toasts or finish.
        return new OnEditorListener() {
            @Override
            public void onSuccess() {
                System.out.println("onSuccess: ");
                runOnUiThread(() -> {
                    progressDialogDismiss();
                    // Registers the new file with the system media store so that gallery apps list
                    // it.
                    MediaUtils.refreshSystemMedia(mContext, saveVideoPath);
                    Toast.makeText(mContext, "保存成功~", Toast.LENGTH_SHORT).show();//成功吐司
                    finish();//关闭页面
                });
            }

            @Override
            public void onFailure() {
                System.out.println("onFailure: ");
                runOnUiThread(() -> {
                    progressDialogDismiss();
                    // The output is removed from the media store, both as a video and as a
                    // picture, and then deleted from disk, so no partly written file remains at
                    // saveVideoPath. The screen is not finished, so the user can try again.
                    MediaUtils.deleteVideo(mContext, saveVideoPath);
                    MediaUtils.deletePicture(mContext, saveVideoPath);
                    FileUtils.delFile(saveVideoPath);
                    Toast.makeText(mContext, "处理失败，可能格式不支持或已处理过！", Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onProgress(float progress) {
                // Progress is only logged; the dialog is not updated from here.
                System.out.println("progress: " + progress);
            }
        };
    }

    //保存图片
    protected OnEditorListener onEditorListenerShowImg(String saveImagePath) {
        // Follows the same success and failure flow as the video listener, with saveImagePath as
        // the output.
        return new OnEditorListener() {
            @Override
            public void onSuccess() {
                System.out.println("onSuccess: ");
                runOnUiThread(() -> {
                    progressDialogDismiss();
                    MediaUtils.refreshSystemMedia(mContext, saveImagePath);
                    // The toast uses the application context, so it stays visible after finish
                    // closes this screen.
                    Toast.makeText(getApplicationContext(), "保存成功~", Toast.LENGTH_SHORT).show();
                    finish();
                });
            }

            @Override
            public void onFailure() {
                System.out.println("onFailure: ");
                runOnUiThread(() -> {
                    progressDialogDismiss();
                    MediaUtils.deleteVideo(mContext, saveImagePath);
                    MediaUtils.deletePicture(mContext, saveImagePath);
                    FileUtils.delFile(saveImagePath);
                    Toast.makeText(mContext, "处理失败，可能格式不支持或已处理过！", Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onProgress(float progress) {
                System.out.println("progress: " + progress);
            }
        };
    }
}
