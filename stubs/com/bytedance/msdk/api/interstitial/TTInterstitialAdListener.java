/*
 * The stub's showAd fires both.
 */
package com.bytedance.msdk.api.interstitial;

/**
 * 替身：聚合广告 SDK 的插屏广告事件。
 */
public interface TTInterstitialAdListener {
    void onInterstitialShow();

    void onInterstitialClosed();
}
