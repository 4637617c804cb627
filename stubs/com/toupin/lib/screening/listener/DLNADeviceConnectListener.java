// Stand-in for com.toupin.lib.screening.listener.DLNADeviceConnectListener (DLNA cast library): outcome of a connect.
package com.toupin.lib.screening.listener;

import com.toupin.lib.screening.bean.DeviceInfo;

public interface DLNADeviceConnectListener {
    /**
     * errorCode is DLNAPlayer.CONNECT_SUCCESS (100000) when the device is connected.
     */
    void onConnect(DeviceInfo deviceInfo, int errorCode);

    void onDisconnect(DeviceInfo deviceInfo, int errorCode, int errorType);
}
