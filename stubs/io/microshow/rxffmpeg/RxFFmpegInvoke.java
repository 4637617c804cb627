// Stand-in for io.microshow.rxffmpeg.RxFFmpegInvoke (RxFFmpeg, not served): media info read through
// Android's MediaMetadataRetriever instead of FFmpeg.
package io.microshow.rxffmpeg;

import android.media.MediaMetadataRetriever;
import android.os.Build;

import java.io.IOException;

public class RxFFmpegInvoke {
    private static RxFFmpegInvoke instance;

    public static synchronized RxFFmpegInvoke getInstance() {
        if (instance == null) {
            instance = new RxFFmpegInvoke();
        }
        return instance;
    }

    /**
     * "key=value;" pairs in FFmpeg's naming, e.g.
     * "videostream_codecpar_bit_rate=1200 kb/s;videostream_r_frame_rate=30 fps;". A key the file
     * does not give is left out.
     */
    public String getMediaInfo(String path) {
        StringBuilder info = new StringBuilder();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String bitRate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            if (bitRate != null) {
                info.append("videostream_codecpar_bit_rate=").append(Long.parseLong(bitRate) / 1000).append(" kb/s;");
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String frames = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                    ? retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT) : null;
            // The frame rate here is the file's average, frames times 1000 over the duration in
            // ms, truncated (900 frames in 30000 ms gives 30), and only from Android 9 on, unlike
            // FFmpeg, which reads the stream's own rate.
            if (duration != null && frames != null && Long.parseLong(duration) > 0) {
                info.append("videostream_r_frame_rate=").append(Long.parseLong(frames) * 1000 / Long.parseLong(duration)).append(" fps;");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (IOException ignored) {
            }
        }
        return info.toString();
    }
}
