/*
 * Finds the media files in external storage and casts the one the user selects. loadFiles is given
 * to the storage permission request as its callback. It walks the storage on a background thread
 * through collect, sorts the hits newest first and hands the rows to the adapter on the UI thread.
 * mediaType is used three ways: collect keeps a file only when the result is non-zero, the result
 * picks each row's icon, and it gives the kind passed to TPActivity.cast. The adapter's position
 * is the selection, with -1 meaning none.
 */
package syvarel.ccday.one.activity;

import syvarel.ccday.one.R;
import syvarel.ccday.one.adapter.WjAdapter;
import syvarel.ccday.one.base.BaseActivity;
import syvarel.ccday.one.entity.FileBean;

import android.os.Environment;
import android.text.format.Formatter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.Permission;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.permissions.MyPermissionsUtils;
import com.toupin.lib.screening.DLNAPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Lists the pictures, videos and audio files in the device's storage (extra "type", 1 = cast a
 * file). A tap selects a row; 投屏 casts the selected file to the connected device.
 */
public class WjActivity extends BaseActivity {
    private static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");
    private static final List<String> VIDEOS = Arrays.asList("mp4", "3gp", "mkv", "avi", "mov", "flv", "wmv");
    private static final List<String> AUDIOS = Arrays.asList("mp3", "wav", "aac", "m4a", "flac", "ogg", "amr");
    /**
     * Indexed by mediaType's result, so each media kind picks its icon. Entry 0 matches the value
     * for other files, which collect never lets through.
     */
    private static final int[] ICONS = {0, R.drawable.c_file_image, R.drawable.c_file_video, R.drawable.c_file_audio};

    private WjAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_wj;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle(R.string.title_wj);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        adapter = new WjAdapter(new ArrayList<>());
        adapter.setType(getIntent().getIntExtra("type", 1));
        // A tap only records the selection; casting waits for the button.
        adapter.setOnItemClickListener((a, view, position) -> adapter.setPos(position));
        RecyclerView rv = findViewById(R.id.rv_wj);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_view);
        findViewById(R.id.btn_wj_tp).setOnClickListener(v -> {
            // -1 means nothing is selected, which includes the moment right after a reload.
            if (adapter.getPos() == -1) {
                ToastUtils.showShort("请先选择文件");
                return;
            }
            FileBean bean = adapter.getItem(adapter.getPos());
            TPActivity.cast(this, bean.getPath(), mediaType(bean.getName()));
        });
        MyPermissionsUtils.requestPermissions(this, getString(R.string.permission_storage),
                this::loadFiles, Permission.WRITE_EXTERNAL_STORAGE);
    }

    private void loadFiles() {
        File root = Environment.getExternalStorageDirectory();
        new Thread(() -> {
            List<File> files = new ArrayList<>();
            collect(root, files);
            // Newest first: the comparator puts the larger lastModified before the smaller.
            Collections.sort(files, (f1, f2) -> Long.compare(f2.lastModified(), f1.lastModified()));
            List<FileBean> beans = new ArrayList<>();
            for (File f : files) {
                beans.add(new FileBean(ICONS[mediaType(f.getName())], f.getName(),
                        Formatter.formatFileSize(this, f.length()), f.getAbsolutePath()));
            }
            runOnUiThread(() -> {
                // The selection is cleared together with the new list, so an old position cannot
                // point into different rows.
                adapter.setPos(-1);
                adapter.setList(beans);
            });
        }).start();
    }

    /**
     * Walks the folders, skipping hidden ones and Android/ (other apps' data).
     */
    private static void collect(File dir, List<File> out) {
        File[] children = dir.listFiles();
        // listFiles gives null for a folder that cannot be read, and that folder is then skipped.
        if (children == null) {
            return;
        }
        for (File f : children) {
            if (f.getName().startsWith(".")) {
                continue;
            }
            if (f.isDirectory()) {
                if (!f.getName().equals("Android")) {
                    collect(f, out);
                }
            } else if (mediaType(f.getName()) != 0) {
                out.add(f);
            }
        }
    }

    /**
     * DLNAPlayer.IMAGE, VIDEO or AUDIO by the file's extension; 0 for any other file.
     */
    static int mediaType(String name) {
        // The extension is the text after the last dot, lower-cased: photo.JPG gives jpg and so
        // IMAGE. A name without a dot is compared whole, because lastIndexOf gives -1 and the
        // substring starts at 0.
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        if (IMAGES.contains(ext)) {
            return DLNAPlayer.IMAGE;
        } else if (VIDEOS.contains(ext)) {
            return DLNAPlayer.VIDEO;
        } else if (AUDIOS.contains(ext)) {
            return DLNAPlayer.AUDIO;
        }
        return 0;
    }
}
