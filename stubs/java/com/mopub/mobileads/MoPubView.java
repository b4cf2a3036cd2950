// Stand-in for MoPub's banner view: an empty view that reports its load; no ad is fetched.
package com.mopub.mobileads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class MoPubView extends View {

    private String adUnitId;

    public MoPubView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd() {
        Log.i("MoPub", "loadAd " + adUnitId);
    }

    public void setAutorefreshEnabled(boolean enabled) {
        Log.i("MoPub", "setAutorefreshEnabled " + enabled);
    }

    public void destroy() {
        Log.i("MoPub", "destroy " + adUnitId);
    }
}
