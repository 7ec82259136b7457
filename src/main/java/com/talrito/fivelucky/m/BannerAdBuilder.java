/*
 * Keeps one preloaded banner and at most one banner on screen, in a singleton created on first
 * use. load() stores the activity and ad unit id and starts a request; the SDK's success callback
 * makes the new ad the preload. showBanner() moves that preload into the layout and requests the
 * next one, so each show uses up one preload.
 */
package com.talrito.fivelucky.m;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.banner.TTAdBannerLoadCallBack;
import com.bytedance.msdk.api.banner.TTBannerViewAd;
import com.talrito.fivelucky.log.LogUtils;

public class BannerAdBuilder {
    private static BannerAdBuilder bannerAdBuilder;
    private Activity activity;
    private String mId;
    //预加载好的Banner
    private TTBannerViewAd bannerAd;
    //正在显示的Banner
    private TTBannerViewAd showBannerAd;

    private BannerAdBuilder() {

    }

    public static BannerAdBuilder get() {
        if (bannerAdBuilder == null) {
            synchronized (BannerAdBuilder.class) {
                if (bannerAdBuilder == null) {
                    bannerAdBuilder = new BannerAdBuilder();
                }
            }
        }
        return bannerAdBuilder;
    }

    public void load(Activity activity, String mId) {
        this.activity = activity;
        this.mId = mId;
        reload();
    }

    private void reload() {
        TTBannerViewAd ttBannerViewAd = new TTBannerViewAd(activity, mId);
        // Asks for a 640 by 100 image; a failure is only logged, so bannerAd stays null and
        // showBanner returns early.
        ttBannerViewAd.loadAd(new AdSlot.Builder().setImageAdSize(640, 100).build(), new TTAdBannerLoadCallBack() {
            @Override
            public void onAdFailedToLoad(AdError adError) {
                LogUtils.e("onAdFailedToLoad" + adError.toString());
            }

            @Override
            public void onAdLoaded() {
                bannerAd = ttBannerViewAd;
            }
        });
    }

    public void showBanner(FrameLayout layout, AdCallBack adCallBack) {
        if (bannerAd == null) {
            LogUtils.e("Banner还没加载好");
            return;
        }
        // Destroys any banner already showing before the new one is attached, which keeps one
        // banner view in the layout.
        closeBanner(layout);
        showBannerAd = bannerAd;
        bannerAd = null;
        // Only the show event reaches adCallBack here.
        showBannerAd.showAd(layout, adCallBack::show);
        //用掉了就加载下一个
        reload();
    }

    public void closeBanner(FrameLayout layout) {
        layout.removeAllViews();
        if (showBannerAd != null) {
            showBannerAd.destroy();
            showBannerAd = null;
        }
    }
}
