// Stand-in for AdMob's ad callbacks, each empty until overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdOpened() {}
    public void onAdClosed() {}
}
