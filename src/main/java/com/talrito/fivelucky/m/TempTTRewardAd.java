/*
 * A mutable holder that pairs one TTRewardAd with a boolean, isShowOver, which starts false.
 */
package com.talrito.fivelucky.m;

import com.bytedance.msdk.api.reward.TTRewardAd;

public class TempTTRewardAd {
    public TTRewardAd ttRewardAd;
    public boolean isShowOver=false;
    public TempTTRewardAd(){
    }
}
