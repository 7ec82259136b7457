/*
 * The stub fires load, then cached, together.
 */
package com.bytedance.msdk.api.reward;

import com.bytedance.msdk.api.AdError;

/**
 * 替身：聚合广告 SDK 的激励视频加载结果。
 */
public interface TTRewardedAdLoadCallback {
    void onRewardVideoLoadFail(AdError adError);

    void onRewardVideoCached();

    void onRewardVideoAdLoad();
}
