package com.bytedance.msdk.api.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTBaseAd;

/**
 * 替身：聚合广告 SDK 的开屏广告。展示时容器里放一块红色占位图，三秒后结束。
 */
public class TTSplashAd extends TTBaseAd {
    private TTSplashAdListener listener;
    public PangleNetworkRequestInfo networkRequestInfo;

    public TTSplashAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setTTAdSplashListener(TTSplashAdListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the timeout, so onAdLoadTimeout never fires.
     */
    public void loadAd(AdSlot adSlot, PangleNetworkRequestInfo networkRequestInfo, TTSplashAdLoadCallback callback, int timeout) {
        this.networkRequestInfo = networkRequestInfo;
        load(callback::onSplashAdLoadSuccess, callback::onSplashAdLoadFail);
    }

    /**
     * Red placeholder, dismissed after a fixed three seconds.
     */
    public void showAd(ViewGroup container) {
        showIn(container, 0xFFD32F2F, "开屏广告", listener::onAdShow);
        handler.postDelayed(listener::onAdDismiss, 3000);
    }
}
