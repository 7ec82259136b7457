/*
 * This stub never fires onVideoError or onSkippedVideo.
 */
package com.bytedance.msdk.api.reward;

/**
 * 替身：聚合广告 SDK 的激励视频事件。
 */
public interface TTRewardedAdListener {
    void onRewardedAdShow();

    void onRewardClick();

    void onRewardedAdClosed();

    void onVideoComplete();

    void onVideoError();

    void onSkippedVideo();

    void onRewardVerify(RewardItem rewardItem);
}
