package com.bytedance.msdk.api.interstitial;

import android.app.Activity;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTBaseAd;

/**
 * 替身：聚合广告 SDK 的插屏广告。展示后三秒关闭。
 */
public class TTInterstitialAd extends TTBaseAd {

    public TTInterstitialAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(AdSlot adSlot, TTInterstitialAdLoadCallback callback) {
        load(callback::onInterstitialLoad, callback::onInterstitialLoadFail);
    }

    /**
     * Shows nothing; only fires show, then closed after three seconds.
     */
    public void showAd(Activity activity, TTInterstitialAdListener listener) {
        handler.post(listener::onInterstitialShow);
        handler.postDelayed(listener::onInterstitialClosed, 3000);
    }
}
