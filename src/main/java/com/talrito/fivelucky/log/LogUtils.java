/*
 * Static helpers that write messages at error level to the Android log, under either a general tag
 * or a separate tag for frequent messages.
 */
package com.talrito.fivelucky.log;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "fivelucky";
    //视频加载等频繁的日志单独一个TAG
    private static final String TAG_EE = "fivelucky_ee";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void ee(String msg) {
        Log.e(TAG_EE, msg);
    }
}
