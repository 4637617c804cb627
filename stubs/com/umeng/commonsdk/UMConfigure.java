// Stand-in for Umeng's analytics SDK entry (com.umeng.umsdk:common): the real AAR's bytecode fails
// verification under Robolectric, and its statistics service cannot be reached here. preInit
// records the app key and channel the app hands it in the device log.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static void preInit(Context context, String appkey, String channel) {
        Log.i("UMConfigure", "preInit " + context.getPackageName() + " appkey=" + appkey + " channel=" + channel);
    }
}
