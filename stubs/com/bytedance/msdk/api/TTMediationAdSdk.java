package com.bytedance.msdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 替身：聚合广告 SDK 的入口。初始化后一秒配置加载完成，已注册的回调各执行一次。
 */
public class TTMediationAdSdk {
    private static final List<TTSettingConfigCallback> callbacks = new CopyOnWriteArrayList<>();
    private static volatile boolean configLoaded;

    /**
     * Ignores context and config; config loading here is just a fixed one-second main-thread delay
     * with no network call.
     */
    public static void initialize(Context context, TTAdConfig config) {
        configLoaded = false;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            configLoaded = true;
            for (TTSettingConfigCallback callback : callbacks) {
                callbacks.remove(callback);
                callback.configLoad();
            }
        }, 1000);
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(TTSettingConfigCallback callback) {
        callbacks.add(callback);
    }
}
