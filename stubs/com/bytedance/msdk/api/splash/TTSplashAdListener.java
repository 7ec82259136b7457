/*
 * This stub fires onAdShow and onAdDismiss only.
 */
package com.bytedance.msdk.api.splash;

/**
 * 替身：聚合广告 SDK 的开屏广告事件。
 */
public interface TTSplashAdListener {
    void onAdShow();

    void onAdSkip();

    void onAdClicked();

    void onAdDismiss();
}
