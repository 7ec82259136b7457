/*
 * Keeps one preloaded interstitial in a singleton created on first use. load() stores the activity
 * and ad unit id and requests an ad, which the success callback stores as the preload. show()
 * takes that preload, displays it in the given activity, reports show and close to the caller and
 * requests the next one.
 */
package com.talrito.fivelucky.m;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.interstitial.TTInterstitialAd;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdListener;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdLoadCallback;
import com.talrito.fivelucky.log.LogUtils;

public class InsertAdBuilder {
    private static InsertAdBuilder insertAdBuilder;
    private Activity activity;
    private String mId;
    //预加载好的插屏
    private TTInterstitialAd interstitialAd;

    private InsertAdBuilder() {

    }

    public static InsertAdBuilder get() {
        if (insertAdBuilder == null) {
            synchronized (InsertAdBuilder.class) {
                if (insertAdBuilder == null) {
                    insertAdBuilder = new InsertAdBuilder();
                }
            }
        }
        return insertAdBuilder;
    }

    public void load(Activity activity, String mId) {
        this.activity = activity;
        this.mId = mId;
        reload();
    }

    private void reload() {
        TTInterstitialAd ttInterstitialAd = new TTInterstitialAd(activity, mId);
        // Asks for a 600 by 600 image; a failure is only logged, so interstitialAd stays null and
        // show() returns early.
        ttInterstitialAd.loadAd(new AdSlot.Builder().setImageAdSize(600, 600).build(), new TTInterstitialAdLoadCallback() {
            @Override
            public void onInterstitialLoadFail(AdError adError) {
                LogUtils.e("onInterstitialLoadFail" + adError.toString());
            }

            @Override
            public void onInterstitialLoad() {
                interstitialAd = ttInterstitialAd;
            }
        });
    }

    public void show(Activity activity, CallBack callBack) {
        if (interstitialAd == null) {
            LogUtils.e("插屏广告还没加载好");
            return;
        }
        TTInterstitialAd ttInterstitialAd = interstitialAd;
        // Cleared before showAd so a second show() cannot reuse this ad while the next one loads.
        interstitialAd = null;
        ttInterstitialAd.showAd(activity, new TTInterstitialAdListener() {
            @Override
            public void onInterstitialShow() {
                LogUtils.e("插屏展示");
                callBack.show();
            }

            @Override
            public void onInterstitialClosed() {
                LogUtils.e("插屏关闭");
                callBack.close();
                // Destroyed after the caller's close handler has run, so that handler still runs
                // while the ad exists.
                ttInterstitialAd.destroy();
            }
        });
        //用掉了就加载下一个
        reload();
    }

    /**
     * Caller-side listener for the interstitial's show and close events.
     */
    public interface CallBack {
        void show();

        void close();
    }
}
