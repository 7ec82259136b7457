/*
 * Tops up a shared pool of cached rewarded video ads and plays them on demand. load() starts a
 * background thread that wakes every 3000 ms and calls reload() whenever runCont is zero or below.
 * reload() requests one more ad while the pool holds fewer than adListSize. show() records the
 * activity and callback, opens a loading dialog and plays the ad at index 0, retrying every 500 ms
 * while the pool is empty. Every field is static, so all callers of get() share the same pool,
 * counter, callback and dialog.
 */
package com.talrito.fivelucky.m;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;
import com.talrito.fivelucky.log.LogUtils;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.cocos2dx.javascript.LoadingDialog;

public class VideoAdBuilder3 {
    private static VideoAdBuilder3 videoAdBuilder;
    /**
     * Only onRewardVideoCached adds to the pool. Index 0 is the ad that showVideo plays and the
     * one that a close or a playback error destroys and removes.
     */
    private static CopyOnWriteArrayList<TTRewardAd> rewardAd = new CopyOnWriteArrayList<>();
    private static Context context;
    private static Activity activity;
    private static String mId;


    /**
     * reload() raises this counter; a load result, a close or a playback error lowers it. The
     * poller calls reload() only while it is zero or below.
     */
    private static final AtomicInteger runCont = new AtomicInteger();//轮询线程和主线程都改它
    private static int adListSize = 3;

    private static TTSettingConfigCallback mSettingConfigCallback = () -> {

    };
    private static AdSlot adSlot;
    private static CallBack callBack;
    private static LoadingDialog loadingDialog=null;

    private VideoAdBuilder3() {

    }

    /**
     * Lazily creates the single instance; because all state is static, the instance carries only
     * the methods.
     */
    public static VideoAdBuilder3 get() {
        if (videoAdBuilder == null) {
            synchronized (VideoAdBuilder3.class) {
                if (videoAdBuilder == null) {
                    videoAdBuilder = new VideoAdBuilder3();
                }
            }
        }
        return videoAdBuilder;
    }


    /**
     * Overwrites the shared context and slot id used by every later reload, then starts a poller.
     * Each call starts another thread, and the loop ends only when the thread is interrupted.
     */
    public void load(Context context, String mId) {
        this.context = context;
        this.mId = mId;

        new Thread() {
            public void run() {
                try {
                    while (true) {
                        if (runCont.get() <= 0) {
                            LogUtils.ee("Thread视频加载.....runCont:" + runCont);
                            reload();
                        }
                        Thread.sleep(3000);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }


    /**
     * runCont is raised even when the pool is full and no request is sent. For example, with pool
     * 3 and runCont 0, reload() leaves runCont at 1, and the poller stays idle until a close or
     * error brings it back to 0.
     */
    private void reload() {
        runCont.incrementAndGet();
        if (rewardAd.size() < adListSize) {

            // While the SDK config has not loaded, an empty callback is registered, and the
            // request still goes ahead.
            if (!TTMediationAdSdk.configLoadSuccess()) {
                TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
            }

            //创建广告请求参数AdSlot
            adSlot = new AdSlot.Builder()
                    .setAdStyleType(1)
                    .setRewardName("金币") //奖励的名称
                    .setRewardAmount(0)  //奖励的数量
                    .setUserID("1")//用户id
                    .setOrientation(1) //期望视频的播放方向
                    .build();

            // Each request builds a new TTRewardAd from the shared context and mId.
            TTRewardAd ttRewardAd = new TTRewardAd(context, mId);

            ttRewardAd.loadRewardAd(adSlot, new TTRewardedAdLoadCallback() {

                @Override
                public void onRewardVideoLoadFail(AdError adError) {
                    LogUtils.e("onRewardVideoLoadFail" + adError.toString());
                    runCont.decrementAndGet();
                    LogUtils.ee("视频加载.....runCont:" + runCont + "   size:" + rewardAd.size());
                }

                @Override
                public void onRewardVideoCached() {
                    // An ad enters the pool only once it is cached, so showVideo plays only cached
                    // ads. onRewardVideoAdLoad adds nothing.
                    rewardAd.add(ttRewardAd);
                    runCont.decrementAndGet();
                    LogUtils.ee("视频加载.....runCont:" + runCont + "   size:" + rewardAd.size());
                }

                @Override
                public void onRewardVideoAdLoad() {


                }
            });

        }
    }

    /**
     * Replaces any earlier dialog with a new LoadingDialog on this activity. Because the activity
     * and callback are shared statics, a second show() redirects the events of a playback already
     * in progress.
     */
    public void show(Activity activity, CallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        if(loadingDialog!=null){
            loadingDialog=null;
        }
        loadingDialog=new LoadingDialog(activity);
        showVideo();
    }

    private void showVideo(){
        // The dialog stays up until the ad reports it is showing or a playback error occurs.
        if(!loadingDialog.isShowing()){
            loadingDialog.show();
        }
        if (rewardAd.size() > 0) {
            LogUtils.e("开始播放视频1");
            rewardAd.get(0).showRewardAd(activity, new TTRewardedAdListener() {


                @Override
                public void onRewardedAdShow() {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    LogUtils.e("开始播放视频2");
                    if (callBack != null) {
                        // Each callback method receives the network slot id of the ad at index 0
                        // at the moment of the event.
                        callBack.show(rewardAd.get(0).getAdNetworkRitId());
                    }

                }

                @Override
                public void onRewardClick() {
                    callBack.click(rewardAd.get(0).getAdNetworkRitId());
                }

                @Override
                public void onRewardedAdClosed() {
                    LogUtils.e("播放关闭");
                    if (callBack != null) {
                        callBack.close(rewardAd.get(0).getAdNetworkRitId());
                    }

                    // The played ad is destroyed and removed, then runCont is lowered so the
                    // poller can request a replacement. For example, with pool 3 and runCont 1,
                    // this leaves pool 2 and runCont 0, and the next tick requests an ad.
                    rewardAd.get(0).destroy();
                    rewardAd.remove(0);
                    runCont.decrementAndGet();
                }

                @Override
                public void onVideoComplete() {
                    LogUtils.e("播放完成");
                }

                @Override
                public void onVideoError() {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    LogUtils.e("播放失败");
                    errVideo();
                }


                @Override
                public void onSkippedVideo() {


                }

                @Override
                public void onRewardVerify(RewardItem rewardItem) {

                }
            });


        } else {
            // With an empty pool, the method re-posts itself after 500 ms on a Handler bound to
            // the calling thread's looper. The dialog remains shown until an ad has been cached.
            new Handler().postDelayed(() -> {
                showVideo();
            }, 500);
        }
    }

    /**
     * Drops the head ad the same way a close does but without calling close on the callback. It
     * then retries at once with the next ad, or falls into the 500 ms wait if the pool is now
     * empty.
     */
    public void errVideo(){
        rewardAd.get(0).destroy();
        rewardAd.remove(0);
        runCont.decrementAndGet();
        showVideo();
    }

    public interface CallBack {
        void show(String id);

        void click(String id);

        void close(String id);
    }


}
