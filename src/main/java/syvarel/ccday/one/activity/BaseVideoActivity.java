/*
 * Base for video-editing screens that reads one or two input video paths from the launching Intent
 * and checks each one. A path fails if it is empty or names no existing file, and the screen then
 * shows a toast and closes. path1 and path2 are set only by loadPath and loadPathJoiner, so a
 * subclass runs one of them before it uses the paths. onEditorListener builds the callback for an
 * edit that writes to savePath; its success and failure handlers switch to the UI thread to hide
 * loading, then refresh or delete the output. save simply delegates to the subclass's doSave.
 */
package syvarel.ccday.one.activity;

import VideoHandle.OnEditorListener;

import syvarel.ccday.one.ad.AdActivity;

import android.text.TextUtils;
import android.widget.Toast;

import com.quexin.pickmedialib.FileUtils;
import com.quexin.pickmedialib.MediaUtils;

import java.io.File;

/**
 * OnEditorListener 的回调不在主线程，需切回主线程处理
 */
public abstract class BaseVideoActivity extends AdActivity {
    /**
     * Intent extra keys under which the caller puts the first and second input paths.
     */
    public static final String paramsPath1 = "paramsPath1";
    public static final String paramsPath2 = "paramsPath2";

    protected String path1;
    protected String path2;

    // 加载视频
    protected boolean loadPath(){
        path1 = getIntent().getStringExtra(paramsPath1);
        // Returning false after finish() lets the caller stop its own setup, since finish() does
        // not end the current method.
        if (TextUtils.isEmpty(path1) || !new File(path1).exists()) {
            Toast.makeText(this, "视频错误或不存在！", Toast.LENGTH_SHORT).show();
            finish();
            return false;
        }
        return true;
    }

    // 加载2个视频
    protected boolean loadPathJoiner(){
        path1 = getIntent().getStringExtra(paramsPath1);
        path2 = getIntent().getStringExtra(paramsPath2);
        // If either path is empty or missing, both fail together; path2 stays assigned even when
        // it is path1 that fails.
        if (TextUtils.isEmpty(path1) || !new File(path1).exists() ||
                TextUtils.isEmpty(path2) || !new File(path2).exists()) {
            Toast.makeText(this, "视频错误或不存在！", Toast.LENGTH_SHORT).show();
            finish();
            return false;
        }
        return true;
    }

    // 返回listener
    protected OnEditorListener onEditorListener(String savePath){
        return new OnEditorListener() {
            @Override
            public void onSuccess() {
                System.out.println("onSuccess: ");
                runOnUiThread(() -> {
                    hideLoading();
                    // Registering the output with the media store is what makes it show up in the
                    // gallery, as the toast promises.
                    MediaUtils.refreshSystemMedia(mContext, savePath);
                    Toast.makeText(mContext, "保存成功！可在系统相册查看~", Toast.LENGTH_SHORT).show();
                    finish();
                });
            }

            @Override
            public void onFailure() {
                System.out.println("onFailure: ");
                // 删除之前可能占用的文件名
                runOnUiThread(() -> {
                    hideLoading();
                    // The output path is removed from both the video and picture media entries and
                    // from disk, so a partial file does not hold the name; the screen stays open.
                    MediaUtils.deleteVideo(mContext, savePath);
                    MediaUtils.deletePicture(mContext, savePath);
                    FileUtils.delFile(savePath);
                    Toast.makeText(mContext, "处理失败，可能格式不支持或已处理过！", Toast.LENGTH_SHORT).show();
                });
            }

            // 这个回调不是主线程
            @Override
            public void onProgress(float progress) {
                // Only logged here; any view update from this callback would need runOnUiThread
                // like the other two.
                System.out.println("progress: " + progress);
            }
        };
    }

    /**
     * Entry point for subclasses and click handlers; the actual edit lives in doSave.
     */
    protected void save() {
        doSave();
    }

    protected abstract void doSave();
}
