/*
 * Stub config holder: build hands back the builder's single instance, and
 * TTMediationAdSdk.initialize never reads it, so these settings change no ad behavior here.
 */
package com.bytedance.msdk.api;

/**
 * 替身：聚合广告 SDK 的初始化配置，只保存给它的值。
 */
public class TTAdConfig {
    public String appId;
    public String appName;
    public boolean openAdnTest;
    public boolean isPanglePaid;
    public boolean openDebugLog;
    public boolean usePangleTextureView;
    public int pangleTitleBarTheme;
    public boolean allowPangleShowNotify;
    public boolean allowPangleShowPageWhenScreenLock;
    public int[] pangleDirectDownloadNetworkType;
    public String[] pangleClearTaskReset;

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder openAdnTest(boolean openAdnTest) {
            config.openAdnTest = openAdnTest;
            return this;
        }

        public Builder isPanglePaid(boolean isPanglePaid) {
            config.isPanglePaid = isPanglePaid;
            return this;
        }

        public Builder openDebugLog(boolean openDebugLog) {
            config.openDebugLog = openDebugLog;
            return this;
        }

        public Builder usePangleTextureView(boolean usePangleTextureView) {
            config.usePangleTextureView = usePangleTextureView;
            return this;
        }

        public Builder setPangleTitleBarTheme(int theme) {
            config.pangleTitleBarTheme = theme;
            return this;
        }

        public Builder allowPangleShowNotify(boolean allow) {
            config.allowPangleShowNotify = allow;
            return this;
        }

        public Builder allowPangleShowPageWhenScreenLock(boolean allow) {
            config.allowPangleShowPageWhenScreenLock = allow;
            return this;
        }

        public Builder setPangleDirectDownloadNetworkType(int... networkTypes) {
            config.pangleDirectDownloadNetworkType = networkTypes;
            return this;
        }

        public Builder needPangleClearTaskReset(String... activities) {
            config.pangleClearTaskReset = activities;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
