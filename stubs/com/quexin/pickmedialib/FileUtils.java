// Stand-in for com.quexin.pickmedialib.FileUtils (quexin media picker, not served): file copy,
// delete and modified time.
package com.quexin.pickmedialib;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {

    /**
     * Overwrites target. Copying a file onto itself leaves it as it is.
     */
    public static boolean copyFile(String source, String target) {
        if (new File(source).getAbsoluteFile().equals(new File(target).getAbsoluteFile())) {
            return true;
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean delFile(String path) {
        return new File(path).delete();
    }

    /**
     * The file's last change as "yyyy-MM-dd HH:mm".
     */
    public static String getModifiedTime(String path) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(new File(path).lastModified()));
    }
}
