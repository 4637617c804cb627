// Stand-in for com.toupin.lib.screening.listener.DLNARegistryListener (DLNA cast library): device discovery reports.
package com.toupin.lib.screening.listener;

import com.toupin.lib.screening.bean.DeviceInfo;

import java.util.List;

public interface DLNARegistryListener {
    /**
     * Gets the whole list of renderers found so far, each time it changes.
     */
    void onDeviceChanged(List<DeviceInfo> deviceList);
}
