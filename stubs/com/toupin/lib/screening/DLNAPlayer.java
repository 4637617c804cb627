// Stand-in for com.toupin.lib.screening.DLNAPlayer (DLNA cast library): connects to a renderer and sends it media.
package com.toupin.lib.screening;

import android.content.Context;

import com.toupin.lib.screening.bean.DeviceInfo;
import com.toupin.lib.screening.listener.DLNADeviceConnectListener;

public class DLNAPlayer {
    public static final int IMAGE = 1;
    public static final int VIDEO = 2;
    public static final int AUDIO = 3;

    public static final int CONNECT_SUCCESS = 100000;
    private static final int CONNECT_FAILURE = 100001;
    /**
     * errorType of a failed connect: the device is no longer in the registry.
     */
    private static final int DEVICE_OFFLINE = 1;

    private DLNADeviceConnectListener connectListener;
    private DeviceInfo connected;

    /**
     * The stand-in binds no service, so the context is not kept.
     */
    public DLNAPlayer(Context context) {
    }

    public void setConnectListener(DLNADeviceConnectListener connectListener) {
        this.connectListener = connectListener;
    }

    /**
     * Connects when the device is still online; the answer goes to the connect listener.
     */
    public void connect(DeviceInfo deviceInfo) {
        if (DLNAManager.getInstance().isOnline(deviceInfo)) {
            connected = deviceInfo;
            connectListener.onConnect(deviceInfo, CONNECT_SUCCESS);
        } else {
            connected = null;
            connectListener.onDisconnect(deviceInfo, CONNECT_FAILURE, DEVICE_OFFLINE);
        }
    }

    /**
     * Sends the media to the connected device. False when no device is connected or it has gone
     * offline.
     */
    public boolean play(String path, int mediaType) {
        if (connected == null || !DLNAManager.getInstance().isOnline(connected)) {
            return false;
        }
        connected.receive(path, mediaType);
        return true;
    }
}
