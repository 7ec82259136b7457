package com.bytedance.msdk.api.nativeAd;

/**
 * 替身：聚合广告 SDK 的信息流广告事件。
 */
public interface TTNativeAdListener {
    void onAdShow();
}
