/*
 * Loads one splash ad through the mediation SDK with a Pangle network request and shows it inside
 * the given layout, reporting the outcome through CallBack. load() first attaches the display
 * listener and then starts the load. A successful load calls show() and then renders into
 * adLayout. A failed load calls err(), and a timeout, skip or dismiss each calls over(). Once the
 * ad is on screen, the serving network's slot id is written to SPUtils under "startAdId".
 */
package com.talrito.fivelucky.m;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.bytedance.msdk.api.splash.TTSplashAdListener;
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback;
import com.talrito.fivelucky.log.LogUtils;
import com.talrito.fivelucky.main.SPUtils;

public class StartAdBuilder {

    private String mId;
    private String appId;
    private String adId;
    private CallBack callBack;
    private Activity activity;
    private ViewGroup adLayout;

    /**
     * The constructor only stores the six values and requests nothing; each load() call builds a
     * fresh TTSplashAd from mId.
     */
    public StartAdBuilder(Activity activity, ViewGroup adLayout, String mId, String appId, String adId, CallBack callBack) {
        this.mId = mId;
        this.appId = appId;
        this.adId = adId;
        this.callBack = callBack;
        this.activity=activity;
        this.adLayout=adLayout;
    }

    public void load() {
        TTSplashAd mTTSplashAd=new TTSplashAd(activity, mId);
        mTTSplashAd.setTTAdSplashListener(new TTSplashAdListener() {
            @Override
            public void onAdShow() {
                LogUtils.e("onAdShow");
                // The id is read only after the ad is displayed. For the three values excluded
                // below, an empty string is written, so any id stored earlier is overwritten
                // rather than kept.
                String adNetworkRitId = mTTSplashAd.getAdNetworkRitId();
                if (adNetworkRitId.equals("0") || adNetworkRitId.equals("-1") || adNetworkRitId.equals("-2")) {//"0","-1","-2"不作为广告位id保存
                    SPUtils.put("startAdId","");
                }else {
                    SPUtils.put("startAdId",adNetworkRitId);
                }
            }

            @Override
            public void onAdSkip() {
                // Skip and dismiss both end the splash with over(). A click does nothing, so the
                // caller learns the splash has ended only from these two or from a load timeout.
                LogUtils.e("onAdSkip");
                callBack.over();
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdDismiss() {
                LogUtils.e("onAdDismiss");
                callBack.over();
            }
        });
        AdSlot mAdSlotS = new AdSlot.Builder()
                .setImageAdSize(1080,1920)
                .build();
        PangleNetworkRequestInfo pangleNetworkRequestInfo = new PangleNetworkRequestInfo(appId, adId);
        mTTSplashAd.loadAd(mAdSlotS, pangleNetworkRequestInfo, new TTSplashAdLoadCallback() {


            @Override
            public void onSplashAdLoadFail(AdError adError) {
                LogUtils.e("onSplashAdLoadFail" + adError.toString());
                callBack.err();
            }

            @Override
            public void onSplashAdLoadSuccess() {
                LogUtils.e("onSplashAdLoadSuccess");
                // show() runs before showAd, so the caller hears of the loaded ad before it is
                // drawn into adLayout.
                callBack.show();
                mTTSplashAd.showAd(adLayout);
            }

            @Override
            public void onAdLoadTimeout() {
                // A timeout reports over(), not err(), so the caller handles it like a finished
                // splash rather than a failure.
                LogUtils.e("onAdLoadTimeout");
                callBack.over();
            }

        }, 4000);
    }


    public interface CallBack {
        void over();
        void show();
        void err();
    }

}
