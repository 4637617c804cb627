// Stand-in for com.toupin.lib.screening.listener.DLNAStateCallback (DLNA cast library): state of the DLNA service.
package com.toupin.lib.screening.listener;

public interface DLNAStateCallback {
    void onConnected();

    void onDisconnected();
}
