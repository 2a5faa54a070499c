// Local stand-in for Google Mobile Ads' RewardItem: the reward a watched video grants. The app
// reads nothing from it; MyApplication.onRewarded grants the coins itself.
package com.google.android.gms.ads.reward;

public class RewardItem {
}
