package com.bytedance.msdk.api;

/**
 * 替身：聚合广告 SDK 的广告请求参数，只保存给它的值。
 */
public class AdSlot {
    public int imageWidth;
    public int imageHeight;
    public int adStyleType;
    public String rewardName;
    public int rewardAmount;
    public String userID;
    public int orientation;

    public static class Builder {
        private final AdSlot adSlot = new AdSlot();

        public Builder setImageAdSize(int width, int height) {
            adSlot.imageWidth = width;
            adSlot.imageHeight = height;
            return this;
        }

        public Builder setAdStyleType(int adStyleType) {
            adSlot.adStyleType = adStyleType;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            adSlot.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            adSlot.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setUserID(String userID) {
            adSlot.userID = userID;
            return this;
        }

        public Builder setOrientation(int orientation) {
            adSlot.orientation = orientation;
            return this;
        }

        public AdSlot build() {
            return adSlot;
        }
    }
}
