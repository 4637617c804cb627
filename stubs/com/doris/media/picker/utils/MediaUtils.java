// Stand-in for the media picker library's com.doris.media.picker.utils.MediaUtils (media store helpers).
package com.doris.media.picker.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;

import java.io.File;

public class MediaUtils {

    /**
     * Removes the picture from the media store and deletes its file if it is still there.
     */
    public static void deleteImage(Context context, String path) {
        try {
            context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media.DATA + "=?", new String[]{path});
        } catch (SecurityException e) {
            // the media store refuses rows of files this app does not own; the file goes below
            e.printStackTrace();
        }
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Asks the media scanner to add the file, so it shows in the system gallery.
     */
    public static void refreshSystemMedia(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
