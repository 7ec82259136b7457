package com.bytedance.msdk.api;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.Consumer;

/**
 * 替身：聚合广告 SDK（com.bytedance.msdk）不在这里重建，这里只让工程的代码跑起来。
 * 各类广告共用的部分：用 context 和广告位 id 创建，回调都在主线程；
 * 广告位 id 为空或没有网络时加载失败，否则成功；展示的广告是一块纯色占位图。
 */
public abstract class TTBaseAd {
    protected final Context context;
    protected final String adUnitId;
    protected final Handler handler = new Handler(Looper.getMainLooper());

    protected TTBaseAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Unlike the real SDK, which requests ads, this only checks the unit id and the active network
     * on the main thread, then reports success; the AdSlot is never read.
     */
    protected void load(Runnable success, Consumer<AdError> fail) {
        handler.post(() -> {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = cm.getActiveNetworkInfo();
            if (TextUtils.isEmpty(adUnitId)) {
                fail.accept(new AdError(AdError.ERROR_CODE_NO_AD_UNIT, "广告位id为空"));
            } else if (network == null || !network.isConnected()) {
                fail.accept(new AdError(AdError.ERROR_CODE_NETWORK, "没有网络"));
            } else {
                success.run();
            }
        });
    }

    /**
     * 把一块纯色占位图放进容器，然后报告展示
     */
    protected TextView showIn(ViewGroup container, int color, String word, Runnable onShow) {
        TextView placeholder = new TextView(container.getContext());
        placeholder.setBackgroundColor(color);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setTextSize(20);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setPadding(0, 40, 0, 40);
        placeholder.setText(word);
        container.addView(placeholder);
        handler.post(onShow);
        return placeholder;
    }
}
