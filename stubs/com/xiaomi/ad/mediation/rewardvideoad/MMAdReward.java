package com.xiaomi.ad.mediation.rewardvideoad;

/**
 * Stand-in for the Xiaomi mediation ad SDK: the reward of a watched video.
 */
public class MMAdReward {
}
