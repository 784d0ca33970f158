// Stand-in for Google Mobile Ads' com.google.android.gms.ads.rewarded.RewardItem: the reward a watched ad grants.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
