// Stand-in for com.toupin.lib.screening.DLNAManager (DLNA cast library): a registry of renderers in place of network discovery.
package com.toupin.lib.screening;

import android.content.Context;
import android.os.Handler;

import com.toupin.lib.screening.bean.DeviceInfo;
import com.toupin.lib.screening.listener.DLNARegistryListener;
import com.toupin.lib.screening.listener.DLNAStateCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Renderers are added by whoever plays the devices' part (a test); the start command adds none.
 * While browsing, every change of the registry is reported to the registered listeners.
 */
public class DLNAManager {
    private static DLNAManager instance;

    private final List<DeviceInfo> renderers = new ArrayList<>();
    private final List<DLNARegistryListener> listeners = new ArrayList<>();
    private boolean browsing;

    public static synchronized DLNAManager getInstance() {
        if (instance == null) {
            instance = new DLNAManager();
        }
        return instance;
    }

    /**
     * The service comes up on the main thread's next turn, as a bound service would.
     */
    public void init(Context context, DLNAStateCallback callback) {
        new Handler(context.getMainLooper()).post(callback::onConnected);
    }

    public void registerListener(DLNARegistryListener listener) {
        listeners.add(listener);
    }

    /**
     * Starts discovery: listeners get the renderers known now and every later change.
     */
    public void startBrowser() {
        browsing = true;
        report();
    }

    public void addRenderer(DeviceInfo deviceInfo) {
        renderers.add(deviceInfo);
        report();
    }

    public void removeRenderer(DeviceInfo deviceInfo) {
        renderers.remove(deviceInfo);
        report();
    }

    boolean isOnline(DeviceInfo deviceInfo) {
        return renderers.contains(deviceInfo);
    }

    private void report() {
        if (!browsing) {
            return;
        }
        for (DLNARegistryListener listener : new ArrayList<>(listeners)) {
            listener.onDeviceChanged(new ArrayList<>(renderers));
        }
    }
}
