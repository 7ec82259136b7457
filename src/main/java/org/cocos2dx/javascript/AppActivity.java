/*
 * Game activity that lays three ad containers over the Cocos view and starts the ad SDK. It shows
 * a splash dialog on cold start and another when the app returns from the background. Its static
 * fields let ad and storage code elsewhere reach the activity and containers, and they hold the
 * most recently created instance.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.TTMediationAdSdk;
import com.talrito.fivelucky.m.TTAdManagerHolder;
import com.talrito.fivelucky.m.TTSettingConfigCallbackBase;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    public static AppActivity mActivity;
    //Banner广告
    public static FrameLayout banner_layout;
    //信息流广告
    public static FrameLayout ad_layout;
    //开屏广告
    public static FrameLayout startAd_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so that code reading mActivity, such as SPUtils, works from here on.
        mActivity = this;
        banner_layout = addLayout(Gravity.BOTTOM, ViewGroup.LayoutParams.WRAP_CONTENT);
        ad_layout = addLayout(Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT);
        startAd_layout = addLayout(Gravity.CENTER, ViewGroup.LayoutParams.MATCH_PARENT);
        startAd_layout.setVisibility(View.GONE);

        TTAdManagerHolder.init(this);
        TTSettingConfigCallbackBase configCallback = new TTSettingConfigCallbackBase(this);
        // If the SDK config is already loaded, the callback runs now; otherwise it is registered
        // for the SDK to call later.
        if (TTMediationAdSdk.configLoadSuccess()) {
            configCallback.configLoad();
        } else {
            TTMediationAdSdk.registerConfigCallback(configCallback);
        }
        //冷启动开屏
        new StartAdDialog(this).show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //从后台回来的开屏
        StartAdDialog2 startAdDialog2 = new StartAdDialog2(this);
        startAdDialog2.loadSplashAd();
    }

    //盖在游戏视图上的广告容器
    private FrameLayout addLayout(int gravity, int height) {
        FrameLayout layout = new FrameLayout(this);
        // Each added view stacks above the earlier ones, so the full-height startAd_layout covers
        // the others when it is visible.
        addContentView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, gravity));
        return layout;
    }
}
