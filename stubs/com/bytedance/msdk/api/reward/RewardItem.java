package com.bytedance.msdk.api.reward;

/**
 * 替身：聚合广告 SDK 的奖励信息，工程没有读它的成员。
 */
public class RewardItem {
}
