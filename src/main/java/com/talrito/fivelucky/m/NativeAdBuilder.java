/*
 * Keeps one preloaded native feed ad and at most one on screen, in a singleton created on first
 * use. load() stores the activity and ad unit id and starts a request; the success callback makes
 * the new ad the preload. showNativeAd() puts that preload into the layout and requests the next
 * one, so each show uses up one preload.
 */
package com.talrito.fivelucky.m;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.nativeAd.TTNativeAdLoadCallback;
import com.bytedance.msdk.api.nativeAd.TTUnifiedNativeAd;
import com.talrito.fivelucky.log.LogUtils;

public class NativeAdBuilder {
    private static NativeAdBuilder nativeAdBuilder;
    private Activity activity;
    private String mId;
    //预加载好的信息流
    private TTUnifiedNativeAd nativeAd;
    //正在显示的信息流
    private TTUnifiedNativeAd showNativeAd;

    private NativeAdBuilder() {

    }

    public static NativeAdBuilder get() {
        if (nativeAdBuilder == null) {
            synchronized (NativeAdBuilder.class) {
                if (nativeAdBuilder == null) {
                    nativeAdBuilder = new NativeAdBuilder();
                }
            }
        }
        return nativeAdBuilder;
    }

    public void load(Activity activity, String mId) {
        this.activity = activity;
        this.mId = mId;
        reload();
    }

    private void reload() {
        TTUnifiedNativeAd ttUnifiedNativeAd = new TTUnifiedNativeAd(activity, mId);
        // Asks for a 640 by 320 image; a failure is only logged, so nativeAd stays null and
        // showNativeAd returns early.
        ttUnifiedNativeAd.loadAd(new AdSlot.Builder().setImageAdSize(640, 320).build(), new TTNativeAdLoadCallback() {
            @Override
            public void onAdLoadedFail(AdError adError) {
                LogUtils.e("onAdLoadedFail" + adError.toString());
            }

            @Override
            public void onAdLoaded() {
                nativeAd = ttUnifiedNativeAd;
            }
        });
    }

    public void showNativeAd(FrameLayout layout, CallBack callBack) {
        if (nativeAd == null) {
            LogUtils.e("信息流还没加载好");
            return;
        }
        // Destroys the ad already showing first, which keeps one view in the layout.
        closeNativeAd(layout);
        showNativeAd = nativeAd;
        nativeAd = null;
        showNativeAd.showAd(layout, callBack::show);
        //用掉了就加载下一个
        reload();
    }

    public void closeNativeAd(FrameLayout layout) {
        layout.removeAllViews();
        if (showNativeAd != null) {
            showNativeAd.destroy();
            showNativeAd = null;
        }
    }

    /**
     * This class passes only show() to showAd; click() is not called here.
     */
    public interface CallBack {
        void show();

        void click();
    }
}
