/*
 * Holds one file entry (the File, folder path, name, count and time strings) and derives a numeric
 * category flag and an icon resource from the name's extension. A caller sets fileName, then calls
 * setFlagAndIcon, which tests the text from the last dot onward against the groups in a fixed
 * order: zip, PDF, Word, PPT, Excel, video, music, TXT, picture. The first match wins, and
 * anything unmatched gets flag 10. The four suffix lists are static, so every instance shares
 * them, and each one is filled on its first lookup.
 */
package syvarel.ccday.one.entity;

import syvarel.ccday.one.R;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

public class HomeFileModel {
    private File file;
    private String folderPath;
    private String fileName;
    private String count;
    private String time;
    /**
     * Category code from setFlagAndIcon: 1 to 9 for the matched groups, 10 for unknown.
     */
    private int flag;
    /**
     * Drawable resource id from R.mipmap, picked together with flag.
     */
    private int icon;


    /**
     * Entries keep their leading dot, because the suffix compared against them is cut at the dot
     * itself.
     */
    private static final ArrayList<String> ZIP = new ArrayList<>();
    private static final ArrayList<String> VIDEO = new ArrayList<>();
    private static final ArrayList<String> MUSIC = new ArrayList<>();
    private static final ArrayList<String> PICTURE = new ArrayList<>();


    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }


    public void setFlagAndIcon() {
        // A null or empty name is classed as unknown at once, so the lastIndexOf below never sees
        // null.
        if (TextUtils.isEmpty(fileName)) {
            // 未知
            setFlag(10);
            setIcon(R.mipmap.ic_file_unknown);
            return;
        }
        int suffixIndex = fileName.lastIndexOf(".");
        // Index -1 (no dot) and index 0 (a name like ".zip" whose only dot is the first character)
        // both skip the checks and fall through to unknown.
        if (suffixIndex > 0) {
            // Includes the dot, so "movie.MP4" gives ".MP4", which isVideo matches
            // case-insensitively, and the result is flag 6.
            String substring = fileName.substring(suffixIndex);
            if (isZip(substring)) {
                // 压缩文件
                setFlag(1);
                setIcon(R.mipmap.ic_iswj);
                return;
            } else if (substring.equalsIgnoreCase(".PDF")) {
                // PDF文件
                setFlag(2);
                setIcon(R.mipmap.ic_file_pdf);
                return;
            } else if (substring.equalsIgnoreCase(".doc") || substring.equalsIgnoreCase(".docx")) {
                // WORD文件
                setFlag(3);
                setIcon(R.mipmap.ic_file_word);
                return;
            } else if (substring.equalsIgnoreCase(".ppt") || substring.equalsIgnoreCase(".pptx")) {
                // PPT 文件
                setFlag(4);
                setIcon(R.mipmap.ic_file_ppt);
                return;
            } else if (substring.equalsIgnoreCase(".xls") || substring.equalsIgnoreCase(".xlsx")) {
                // EXECEL文件
                setFlag(5);
                setIcon(R.mipmap.ic_file_excel);
                return;
            } else if (isVideo(substring)) {
                // 视频文件
                setFlag(6);
                setIcon(R.mipmap.ic_file_video);
                return;
            } else if (isMusic(substring)) {
                // 音频文件
                setFlag(7);
                setIcon(R.mipmap.ic_file_music);
                return;
            } else if (substring.equalsIgnoreCase(".txt")) {
                // TXT文件
                setFlag(8);
                setIcon(R.mipmap.ic_file_text);
                return;
            } else if (isPicture(substring)) {
                setFlag(9);
                return;
            }
        }
        // 未知
        setFlag(10);
        setIcon(R.mipmap.ic_file_unknown);
    }


    private boolean isZip(String suffix) {
        // Fills the list only while it is empty, so later calls reuse the same entries.
        if (ZIP.isEmpty()) {
            ZIP.add(".7z");
            ZIP.add(".zip");
            ZIP.add(".tar");
            ZIP.add(".7z");
            ZIP.add(".xz");
            ZIP.add(".bzip2");
            ZIP.add(".gzip");
            ZIP.add(".rar");
        }
        // Linear scan that ignores case, so ".ZIP" and ".zip" both match.
        for (String str : ZIP) {
            if (str.equalsIgnoreCase(suffix)) {
                return true;
            }
        }
        return false;
    }

    private boolean isVideo(String suffix) {
        if (VIDEO.isEmpty()) {
            VIDEO.add(".avi");
            VIDEO.add(".mov");
            VIDEO.add(".rmvb");
            VIDEO.add(".rm");
            VIDEO.add(".flv");
            VIDEO.add(".mp4");
            VIDEO.add(".3gp");
        }
        for (String str : VIDEO) {
            if (str.equalsIgnoreCase(suffix)) {
                return true;
            }
        }
        return false;
    }

    private boolean isMusic(String suffix) {
        if (MUSIC.isEmpty()) {
            MUSIC.add(".mpeg");
            MUSIC.add(".mp3");
            MUSIC.add(".mpeg-4");
            MUSIC.add(".midi");
            MUSIC.add(".wma");
            MUSIC.add(".flac");
            MUSIC.add(".m4a");
            MUSIC.add(".mid");
            MUSIC.add(".xmf");
            MUSIC.add(".ogg");
            MUSIC.add(".wav");
        }
        for (String str : MUSIC) {
            if (str.equalsIgnoreCase(suffix)) {
                return true;
            }
        }
        return false;
    }

    private boolean isPicture(String suffix) {
        if (PICTURE.isEmpty()) {
            PICTURE.add(".gif");
            PICTURE.add(".png");
            PICTURE.add(".jpg");
            PICTURE.add(".jpeg");
            PICTURE.add(".webp");
            PICTURE.add(".bmp");
        }
        for (String str : PICTURE) {
            if (str.equalsIgnoreCase(suffix)) {
                return true;
            }
        }
        return false;
    }

}
