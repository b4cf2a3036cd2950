// Stand-in for the Chartboost ad SDK: it keeps what is cached per location and reports each call;
// no ad is fetched or drawn.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {

    private static final String TAG = "Chartboost";
    private static final Set<String> interstitials = new HashSet<>();
    private static final Set<String> moreApps = new HashSet<>();
    private static final Set<String> rewardedVideos = new HashSet<>();
    private static ChartboostDelegate delegate;
    private static String shownInterstitial;

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        Log.i(TAG, "startWithAppId " + appId);
        interstitials.clear();
        moreApps.clear();
        rewardedVideos.clear();
        delegate = null;
        shownInterstitial = null;
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static ChartboostDelegate getDelegate() {
        return delegate;
    }

    public static void onCreate(Activity activity) {
        Log.i(TAG, "onCreate");
    }

    public static void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    public static void cacheInterstitial(String location) {
        Log.i(TAG, "cacheInterstitial " + location);
        // The location counts as cached at once and the delegate hears of it before this returns,
        // where the SDK downloads the ad first and reports later.
        interstitials.add(location);
        delegate.didCacheInterstitial(location);
    }

    public static boolean hasInterstitial(String location) {
        return interstitials.contains(location);
    }

    public static void showInterstitial(String location) {
        // A location with nothing cached shows nothing and is not fetched, where the SDK loads the
        // ad and then shows it.
        if (interstitials.remove(location)) {
            Log.i(TAG, "showInterstitial " + location);
            shownInterstitial = location;
            delegate.didDisplayInterstitial(location);
        }
    }

    public static void cacheMoreApps(String location) {
        Log.i(TAG, "cacheMoreApps " + location);
        moreApps.add(location);
        delegate.didCacheMoreApps(location);
    }

    public static boolean hasMoreApps(String location) {
        return moreApps.contains(location);
    }

    public static void cacheRewardedVideo(String location) {
        Log.i(TAG, "cacheRewardedVideo " + location);
        rewardedVideos.add(location);
        delegate.didCacheRewardedVideo(location);
    }

    public static boolean hasRewardedVideo(String location) {
        return rewardedVideos.contains(location);
    }

    // Closes a shown interstitial, if there is one.
    public static boolean onBackPressed() {
        if (shownInterstitial == null) {
            return false;
        }
        String location = shownInterstitial;
        shownInterstitial = null;
        Log.i(TAG, "dismissInterstitial " + location);
        delegate.didDismissInterstitial(location);
        return true;
    }
}
