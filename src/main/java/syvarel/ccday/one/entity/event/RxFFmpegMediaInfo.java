/*
 * Asks RxFFmpeg for a file's media info string in the constructor and parses the video bit rate
 * and frame rate out of it. The text is split into ";" entries, then at "=", and only the two
 * known keys are read. Each value is cut at its last space before being parsed as a float.
 */
package syvarel.ccday.one.entity.event;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

public class RxFFmpegMediaInfo {

    private final static String BIT_RATE_TITLE = "videostream_codecpar_bit_rate";
    private final static String FRAME_RATE_TITLE = "videostream_r_frame_rate";

    private final String path;
    /**
     * Defaults that are kept when the info string lacks the matching key.
     */
    private float bitRate = 400;
    private float frameRate= 50;

    public RxFFmpegMediaInfo(String path) {
        this.path = path;
        String mediaInfo = RxFFmpegInvoke.getInstance().getMediaInfo(path);
        System.out.println(mediaInfo);
        String[] split = mediaInfo.split(";");
        for (String s : split) {
            String[] split1 = s.split("=");
            if (split1.length>1){
                if (split1[0].equals(RxFFmpegMediaInfo.BIT_RATE_TITLE)) {
                    // Keeps the text before the last space, so a value "25 x" parses as 25.0. A
                    // value with no space gives substring(0, -1), which throws
                    // StringIndexOutOfBoundsException.
                    String substring = split1[1].substring(0,split1[1].lastIndexOf(" "));
                    bitRate = Float.parseFloat(substring);
                }
                if (split1[0].equals(RxFFmpegMediaInfo.FRAME_RATE_TITLE)) {
                    String substring = split1[1].substring(0,split1[1].lastIndexOf(" "));
                    frameRate = Float.parseFloat(substring);
                }
            }
        }
    }

    public String getPath() {
        return path;
    }

    public float getBitRate() {
        return bitRate;
    }

    public float getFrameRate() {
        return frameRate;
    }

    public void print() {
        System.out.println("RxFFmpegMediaInfo{" +
                "bitRate=" + bitRate +
                ", frameRate=" + frameRate +
                '\'' +
                '}');
    }

}
