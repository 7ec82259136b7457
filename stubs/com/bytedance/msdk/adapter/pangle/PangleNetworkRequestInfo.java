package com.bytedance.msdk.adapter.pangle;

/**
 * 替身：聚合广告 SDK 的穿山甲兜底开屏配置，只保存给它的值。
 */
public class PangleNetworkRequestInfo {
    public final String appId;
    public final String adUnitId;

    public PangleNetworkRequestInfo(String appId, String adUnitId) {
        this.appId = appId;
        this.adUnitId = adUnitId;
    }
}
