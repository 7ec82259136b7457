package com.tendcloud.tenddata;

import android.util.Log;

/**
 * 替身：TalkingData 的玩家账户，设置的内容写到 Android 日志。
 */
public class TDGAProfile {
    private final String profileId;

    private TDGAProfile(String profileId) {
        this.profileId = profileId;
    }

    /**
     * Only logs; nothing reaches TalkingData, unlike the real account call.
     */
    public static TDGAProfile setProfile(String profileId) {
        Log.i("TalkingDataGA", "setProfile " + profileId);
        return new TDGAProfile(profileId);
    }

    public void setProfileType(ProfileType profileType) {
        Log.i("TalkingDataGA", "setProfileType " + profileId + " " + profileType);
    }

    public enum ProfileType {
        WEIXIN
    }
}
