package com.bytedance.msdk.api.reward;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTBaseAd;

/**
 * 替身：聚合广告 SDK 的激励视频。展示时盖上一块紫色占位图（点它算点击广告），
 * 三秒后拿掉，依次报告播放完成、奖励、关闭。
 */
public class TTRewardAd extends TTBaseAd {

    public TTRewardAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    public void loadRewardAd(AdSlot adSlot, TTRewardedAdLoadCallback callback) {
        load(() -> {
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        }, callback::onRewardVideoLoadFail);
    }

    /**
     * No video plays: a purple overlay stays three seconds, then complete, reward and closed fire
     * back to back.
     */
    public void showRewardAd(Activity activity, TTRewardedAdListener listener) {
        FrameLayout container = new FrameLayout(activity);
        activity.addContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showIn(container, 0xFF6A1B9A, "激励视频", listener::onRewardedAdShow).setOnClickListener(v -> listener.onRewardClick());
        handler.postDelayed(() -> {
            ((ViewGroup) container.getParent()).removeView(container);
            listener.onVideoComplete();
            listener.onRewardVerify(new RewardItem());
            listener.onRewardedAdClosed();
        }, 3000);
    }
}
