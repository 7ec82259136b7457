/*
 * Called on the main thread.
 */
package com.bytedance.msdk.api.nativeAd;

import com.bytedance.msdk.api.AdError;

/**
 * 替身：聚合广告 SDK 的信息流广告加载结果。
 */
public interface TTNativeAdLoadCallback {
    void onAdLoadedFail(AdError adError);

    void onAdLoaded();
}
