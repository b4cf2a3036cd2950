// Stand-in for the Chartboost SDK's callbacks, each empty until overridden.
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

/**
 * The SDK's delegate has more callbacks than these, such as didFailToLoadInterstitial.
 */
public abstract class ChartboostDelegate {
    public void didCacheInterstitial(String location) {}
    public void didDisplayInterstitial(String location) {}
    public void didDismissInterstitial(String location) {}
    public void didCacheMoreApps(String location) {}
    public void didClickMoreApps(String location) {}
    public void didFailToLoadMoreApps(String location, CBError.CBImpressionError error) {}
    public void didDismissMoreApps(String location) {}
    public void didCacheRewardedVideo(String location) {}
    public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {}
    public void didDisplayRewardedVideo(String location) {}
    public void didDismissRewardedVideo(String location) {}
    public void didCloseRewardedVideo(String location) {}
    public void didClickRewardedVideo(String location) {}
    public void didCompleteRewardedVideo(String location, int reward) {}
}
