package com.tendcloud.tenddata;

import android.util.Log;

import java.util.Map;

/**
 * 替身：TalkingData 统计服务不在这里，事件写到 Android 日志。
 */
public class TalkingDataGA {

    /**
     * Only logs; sends nothing to TalkingData.
     */
    public static void onEvent(String eventId, Map<String, Object> eventData) {
        Log.i("TalkingDataGA", "onEvent " + eventId + " " + eventData);
    }
}
