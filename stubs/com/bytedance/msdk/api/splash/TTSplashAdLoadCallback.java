/*
 * onAdLoadTimeout never fires in this stub.
 */
package com.bytedance.msdk.api.splash;

import com.bytedance.msdk.api.AdError;

/**
 * 替身：聚合广告 SDK 的开屏广告加载结果。
 */
public interface TTSplashAdLoadCallback {
    void onSplashAdLoadFail(AdError adError);

    void onSplashAdLoadSuccess();

    void onAdLoadTimeout();
}
