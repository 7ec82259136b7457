package com.bytedance.msdk.api;

/**
 * 替身：聚合广告 SDK 的配置加载完成回调。
 */
public interface TTSettingConfigCallback {
    void configLoad();
}
