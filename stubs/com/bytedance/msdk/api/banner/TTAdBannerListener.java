package com.bytedance.msdk.api.banner;

/**
 * 替身：聚合广告 SDK 的 Banner 广告事件。
 */
public interface TTAdBannerListener {
    void onAdShow();
}
