/*
 * Thin wrapper around one private SharedPreferences file. It reaches the file through
 * AppActivity.mActivity, so that field must already be set by AppActivity.onCreate.
 */
package com.talrito.fivelucky.main;

import android.content.Context;
import android.content.SharedPreferences;

import org.cocos2dx.javascript.AppActivity;

public class SPUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences getSp() {
        return AppActivity.mActivity.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    //按类型保存
    public static void put(String key, Object object) {
        SharedPreferences.Editor editor = getSp().edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type, null included, is stored as its String.valueOf text, so null becomes
            // "null".
            editor.putString(key, String.valueOf(object));
        }
        // apply() updates memory at once and writes to disk in the background.
        editor.apply();
    }

    public static String getString(String key, String defaultValue) {
        return getSp().getString(key, defaultValue);
    }
}
