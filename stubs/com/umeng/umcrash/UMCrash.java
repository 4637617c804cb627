// Stand-in for Umeng's crash reporting (com.umeng.umsdk:apm): no report service can be reached
// here, so a custom log is written to the device log instead of being uploaded.
package com.umeng.umcrash;

import android.util.Log;

public class UMCrash {
    public static void generateCustomLog(Throwable e, String type) {
        Log.e("UMCrash", type, e);
    }
}
