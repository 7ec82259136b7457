/*
 * Reacts to the mediation SDK reporting that its settings config has loaded. It calls
 * DateChangeManager.get().change(1,1) and then starts the interstitial, feed, banner and
 * rewarded-video loaders with fixed slot ids. Every loader is bound to the activity given at
 * construction.
 */
package com.talrito.fivelucky.m;

import android.app.Activity;

import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.talrito.fivelucky.DateChanger.DateChangeManager;

public class TTSettingConfigCallbackBase implements TTSettingConfigCallback {
    private Activity activity;
    public TTSettingConfigCallbackBase(Activity activity){
        this.activity=activity;
    }
    @Override
    public void configLoad() {
        DateChangeManager.get().change(1,1);
        InsertAdBuilder.get().load(activity,"946437210");//插屏广告
        NativeAdBuilder.get().load(activity,"946437208");//信息流广告
        BannerAdBuilder.get().load(activity,"946437209");//banner广告
        VideoAdBuilder3.get().load(activity,"946437211");//激励广告
    }
}
