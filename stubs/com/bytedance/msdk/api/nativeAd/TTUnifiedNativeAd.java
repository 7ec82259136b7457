package com.bytedance.msdk.api.nativeAd;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTBaseAd;

/**
 * 替身：聚合广告 SDK 的信息流（原生）广告。展示时容器里放一块绿色占位图。
 */
public class TTUnifiedNativeAd extends TTBaseAd {

    public TTUnifiedNativeAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(AdSlot adSlot, TTNativeAdLoadCallback callback) {
        load(callback::onAdLoaded, callback::onAdLoadedFail);
    }

    /**
     * Adds a green placeholder view instead of real native ad content.
     */
    public void showAd(ViewGroup container, TTNativeAdListener listener) {
        showIn(container, 0xFF2E7D32, "信息流广告", listener::onAdShow);
    }
}
