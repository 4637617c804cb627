// Stand-in for com.quexin.pickmedialib.MediaUtils (quexin media picker, not served): finds media
// files on storage and keeps the system media store up to date.
package com.quexin.pickmedialib;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The load methods read the files on a worker thread and hand the list, newest first, to the
 * callback on the main thread.
 */
public class MediaUtils {
    static final int PICTURE = 0;
    static final int AUDIO = 1;
    static final int VIDEO = 2;
    private static final List<List<String>> EXTENSIONS = Arrays.asList(
            Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp", "heic"),
            Arrays.asList("mp3", "wav", "aac", "m4a", "amr", "flac", "ogg"),
            Arrays.asList("mp4", "3gp", "mkv", "avi", "mov", "flv", "wmv", "webm", "m4v", "ts"));
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface LoadMediaCallback {
        void onLoaded(List<MediaModel> list);
    }

    public static void loadVideos(Context context, String folder, LoadMediaCallback callback) {
        load(VIDEO, new File(folder), false, callback);
    }

    public static void loadAudios(Context context, String folder, LoadMediaCallback callback) {
        load(AUDIO, new File(folder), false, callback);
    }

    /**
     * Every audio file on the shared storage.
     */
    public static void loadAudios(Context context, LoadMediaCallback callback) {
        load(AUDIO, Environment.getExternalStorageDirectory(), true, callback);
    }

    /**
     * @param withSubFolders true also searches the folders inside folder
     */
    public static void loadPictures(Context context, String folder, boolean withSubFolders, LoadMediaCallback callback) {
        load(PICTURE, new File(folder), withSubFolders, callback);
    }

    private static void load(int flag, File folder, boolean deep, LoadMediaCallback callback) {
        new Thread(() -> {
            List<MediaModel> list = findMedia(flag, folder, deep);
            MAIN.post(() -> callback.onLoaded(list));
        }).start();
    }

    static List<MediaModel> findMedia(int flag, File folder, boolean deep) {
        List<File> files = new ArrayList<>();
        collect(flag, folder, deep, files);
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        List<MediaModel> list = new ArrayList<>();
        for (File file : files) {
            list.add(toModel(file.getAbsolutePath(), flag));
        }
        return list;
    }

    /**
     * Hidden folders (name starting with ".") are skipped.
     */
    private static void collect(int flag, File folder, boolean deep, List<File> out) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                if (deep && !file.getName().startsWith(".")) {
                    collect(flag, file, true, out);
                }
            } else if (flagOf(file.getName()) == flag) {
                out.add(file);
            }
        }
    }

    /**
     * 0 picture, 1 audio, 2 video by the file extension; -1 for anything else.
     */
    static int flagOf(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        for (int i = 0; i < EXTENSIONS.size(); i++) {
            if (EXTENSIONS.get(i).contains(ext)) {
                return i;
            }
        }
        return -1;
    }

    static MediaModel toModel(String path, int flag) {
        File file = new File(path);
        String duration = flag == PICTURE ? "" : formatDuration(readDuration(path));
        return new MediaModel(file.getName(), path, formatSize(file.length()), duration, flag);
    }

    /**
     * Milliseconds, or 0 when the file cannot be read as media.
     */
    private static long readDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * "mm:ss", or "h:mm:ss" from one hour on.
     */
    static String formatDuration(long ms) {
        long s = ms / 1000;
        if (s >= 3600) {
            return String.format(Locale.ROOT, "%d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
        }
        return String.format(Locale.ROOT, "%02d:%02d", s / 60, s % 60);
    }

    static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double size = bytes / 1024.0;
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.ROOT, "%.2f%s", size, units[unit]);
    }

    /**
     * Tells the media store about a new or changed file so galleries show it.
     */
    public static void refreshSystemMedia(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    public static void deleteVideo(Context context, String path) {
        delete(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, path);
    }

    public static void deletePicture(Context context, String path) {
        delete(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, path);
    }

    private static void delete(Context context, Uri table, String path) {
        context.getContentResolver().delete(table, MediaStore.MediaColumns.DATA + "=?", new String[]{path});
    }
}
