package com.bytedance.msdk.api;

/**
 * 替身：聚合广告 SDK 的加载错误。
 */
public class AdError {
    public static final int ERROR_CODE_NO_AD_UNIT = 1;
    public static final int ERROR_CODE_NETWORK = 2;

    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
