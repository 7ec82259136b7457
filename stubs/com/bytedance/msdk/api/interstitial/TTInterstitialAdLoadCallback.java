/*
 * Called on the main thread.
 */
package com.bytedance.msdk.api.interstitial;

import com.bytedance.msdk.api.AdError;

/**
 * 替身：聚合广告 SDK 的插屏广告加载结果。
 */
public interface TTInterstitialAdLoadCallback {
    void onInterstitialLoadFail(AdError adError);

    void onInterstitialLoad();
}
