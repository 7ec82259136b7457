package com.bytedance.msdk.api.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTBaseAd;

/**
 * 替身：聚合广告 SDK 的 Banner 广告。展示时容器里放一块蓝色占位图。
 */
public class TTBannerViewAd extends TTBaseAd {

    public TTBannerViewAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(AdSlot adSlot, TTAdBannerLoadCallBack callback) {
        load(callback::onAdLoaded, callback::onAdFailedToLoad);
    }

    /**
     * Shows a blue placeholder view instead of a real banner.
     */
    public void showAd(ViewGroup container, TTAdBannerListener listener) {
        showIn(container, 0xFF1565C0, "Banner广告", listener::onAdShow);
    }
}
