// Stand-in for com.toupin.lib.screening.bean.DeviceInfo (DLNA cast library): one renderer, which keeps what it was told to show or play.
package com.toupin.lib.screening.bean;

public class DeviceInfo {
    private final String name;
    private String mediaPath;
    private int mediaType;

    public DeviceInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The renderer's side of a cast: it takes the media the player sends.
     */
    public void receive(String path, int type) {
        this.mediaPath = path;
        this.mediaType = type;
    }

    /**
     * Path of the media shown or playing now; null before anything was cast.
     */
    public String getMediaPath() {
        return mediaPath;
    }

    /**
     * DLNAPlayer.IMAGE, VIDEO or AUDIO; 0 before anything was cast.
     */
    public int getMediaType() {
        return mediaType;
    }
}
