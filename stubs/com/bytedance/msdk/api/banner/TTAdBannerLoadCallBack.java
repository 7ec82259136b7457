package com.bytedance.msdk.api.banner;

import com.bytedance.msdk.api.AdError;

/**
 * 替身：聚合广告 SDK 的 Banner 广告加载结果。
 */
public interface TTAdBannerLoadCallBack {
    void onAdFailedToLoad(AdError adError);

    void onAdLoaded();
}
