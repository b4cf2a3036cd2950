// Stand-in for the cross-promotion SDK: it reports its alerts, and with no promotion server to ask,
// answers every reward request with no reward.
package com.g6677.spread;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class SpreadApi {

    private static final String TAG = "Spread";
    private static final SpreadApi instance = new SpreadApi();
    private SpreadRewardUnlockInterface listener;

    public static SpreadApi getInstance() {
        return instance;
    }

    // The activity is the reward listener.
    public static void startSpread(Activity activity) {
        Log.i(TAG, "startSpread");
        instance.listener = (SpreadRewardUnlockInterface) activity;
    }

    public static void showUpdateAlert() {
        Log.i(TAG, "showUpdateAlert");
    }

    public static void showNormalAlert(String trackingId, String secondaryTrackingId) {
        Log.i(TAG, "showNormalAlert " + trackingId + " " + secondaryTrackingId);
    }

    public static void showNormalAlertAgain(Context context) {
        Log.i(TAG, "showNormalAlertAgain");
    }

    public void sendRewardDownloadSuccessRequest() {
        Log.i(TAG, "sendRewardDownloadSuccessRequest");
        listener.didReceiveRewardResponse(null);
    }
}
