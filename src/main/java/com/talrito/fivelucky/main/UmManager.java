/*
 * Gathers device details that need no runtime permission into a PhoneInfo. It hands the PhoneInfo
 * to the callback synchronously, on the caller's thread, before getInfo returns.
 */
package com.talrito.fivelucky.main;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

public class UmManager {

    //获取手机信息（不需要权限的部分）
    public void getInfo(Activity activity, CallBack callBack) {
        PhoneInfo info = new PhoneInfo();
        info.androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        info.brand = Build.BRAND;
        info.model = Build.MODEL;
        info.osVersion = Build.VERSION.RELEASE;
        // Version and channel come from AppConfig constants, not from the package manager.
        info.appVersion = AppConfig.APP_VERSION;
        info.channel = AppConfig.CHANNEL;
        callBack.call(info);
    }

    public interface CallBack {
        void call(PhoneInfo info);
    }

    /**
     * getInfo does not fill startAdId; it stays null until setStartAdId is called.
     */
    public static class PhoneInfo {
        public String androidId;
        public String brand;
        public String model;
        public String osVersion;
        public String appVersion;
        public String channel;
        public String startAdId;

        public void setStartAdId(String startAdId) {
            this.startAdId = startAdId;
        }
    }
}
