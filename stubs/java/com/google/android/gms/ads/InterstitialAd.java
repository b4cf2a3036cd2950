// Stand-in for AdMob's interstitial: a load finishes later on the main thread, and a shown ad,
// with nobody to watch it, opens and closes at once; no ad is fetched or drawn.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {

    private String adUnitId;
    private AdListener listener;
    private boolean loaded;
    private boolean loading;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd(AdRequest request) {
        Log.i("AdMob", "interstitial loadAd " + adUnitId);
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            // Always succeeds here and never calls the listener, unlike AdMob.
            loading = false;
            loaded = true;
        });
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            Log.i("AdMob", "interstitial show " + adUnitId);
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }
}
