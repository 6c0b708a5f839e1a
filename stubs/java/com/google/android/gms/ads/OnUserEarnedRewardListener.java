// Stand-in for Google Mobile Ads' OnUserEarnedRewardListener.
package com.google.android.gms.ads;

/** Hears the reward of a rewarded ad (a = onUserEarnedReward). */
public interface OnUserEarnedRewardListener {
    /**
     * A default empty body taking Object, where the real method is abstract and takes a
     * RewardItem.
     */
    default void a(Object rewardItem) {
    }
}
