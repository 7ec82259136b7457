/*
 * Exposes one static method that starts the mediation ad SDK with a fixed TTAdConfig built here.
 * Each call builds the config again and calls TTMediationAdSdk.initialize again, so callers decide
 * how often initialization runs.
 */
package com.talrito.fivelucky.m;

import android.content.Context;

import com.bytedance.msdk.api.TTAdConfig;
import com.bytedance.msdk.api.TTMediationAdSdk;

public class TTAdManagerHolder {

    public static void init(Context context){
        // Only the application context passed in and the builder values below reach the SDK;
        // nothing is returned, and no result is checked.
        TTMediationAdSdk.initialize(context,
                //设置聚合SDK配置信息初始化
                new TTAdConfig.Builder()
                        .appId("YOUR_PANGLE_APP_ID") //设置聚合平台appid
                        .appName("五福红包") //设置聚合平台appid对应的应用name
                        .openAdnTest(false)//是否开启联调
                        .isPanglePaid(false)//设置游戏是否为付费游戏
                        .openDebugLog(true)//是否开启debug日志
                        .usePangleTextureView(true)//是否使用textureview进行渲染播放
                        .setPangleTitleBarTheme(1)//设置穿山甲落地页标题栏主题
                        .allowPangleShowNotify(true)//设置穿山甲是否允许显示通知栏
                        .allowPangleShowPageWhenScreenLock(true)//设置穿山甲是否允许锁屏
                        .setPangleDirectDownloadNetworkType(4, 3)
                        .needPangleClearTaskReset()
                        .build());


    }

}
