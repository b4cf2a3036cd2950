// Stand-in for the Unity Ads SDK: it reports its calls; no video is fetched or played.
package com.unity3d.ads.android;

import android.app.Activity;
import android.util.Log;

public class UnityAds {

    public static void init(Activity activity, String gameId, IUnityAdsListener listener) {
        // The listener is never called here; Unity Ads reports fetch results to it.
        Log.i("UnityAds", "init " + gameId);
    }

    public static void changeActivity(Activity activity) {
        Log.i("UnityAds", "changeActivity");
    }
}
