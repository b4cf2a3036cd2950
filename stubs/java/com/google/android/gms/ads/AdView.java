// Stand-in for AdMob's banner view: an empty view that reports its load; no ad is fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest request) {
        Log.i("AdMob", "banner loadAd " + adUnitId);
    }

    public void destroy() {
        Log.i("AdMob", "banner destroy " + adUnitId);
    }
}
