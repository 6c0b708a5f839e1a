// Stand-in for Google Mobile Ads' OnUserEarnedRewardListener, under the minified name the app calls.
package g.h.b.b.a;

/** Hears the reward of a rewarded ad (a = onUserEarnedReward). */
public interface o_2 {
    default void a(Object rewardItem) {
    }
}
