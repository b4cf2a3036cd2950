/*
 * Hosts a Cocos2d-x GL game and wires ad, analytics and cross-promotion SDKs around it. onCreate
 * registers this activity with PubShareService, starts the SDKs and preloads an AdMob
 * interstitial. On devices with OpenGL ES 2.0 it also overlays a MoPub banner and an AdMob banner
 * in one 320x50 dp box; on other devices it finishes. The GameHandlerInterface methods show, hide
 * or move those banners and pick an interstitial network at random, falling back to the other
 * network when the chosen one has nothing ready. Lifecycle callbacks forward start and stop to the
 * SDKs, and onResume paces SpreadApi alerts against the time saved in onPause.
 */
package com.tp.android.sportsemergency;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.applovin.sdk.AppLovinSdk;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.cocos2d.diguo.template.Constants;
import com.cocos2d.diguo.template.DDJni;
import com.cocos2d.diguo.template.GameHandlerInterface;
import com.cocos2d.diguo.template.PubShareService;
import com.flurry.android.FlurryAgent;
import com.g6677.spread.SpreadApi;
import com.g6677.spread.SpreadRewardUnlockInterface;
import com.g6677.spread.data.GSpreadRewardDownloadDO;
import com.g6677.spread.util.AnalyticsSupport;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mopub.mobileads.MoPubView;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * Acts as the game handler for PubShareService, as the SpreadApi reward callback target and as the
 * Unity Ads listener, so all three report back through this one instance.
 */
public class MaternityDoctor extends Cocos2dxActivity implements GameHandlerInterface,SpreadRewardUnlockInterface,IUnityAdsListener {

    /**
     * Created while the activity is constructed, so it posts to the main thread's looper; banner
     * layout changes and the delayed banner fallback run through it.
     */
    public Handler mHandler = new Handler();
    /**
     * Along with imbanner and imParentLayout, this is assigned only in loadAd, so all three stay
     * null when the OpenGL ES 2.0 check fails.
     */
    AdView adView;
    MoPubView imbanner;
    RelativeLayout imParentLayout;
    /**
     * Replaced by a fresh instance on every cacheAdmobInterstritial call; it is first set in
     * onCreate, which showAdmobInterstritial relies on.
     */
    private InterstitialAd interstitial;
    public static final int REQUEST_SELECT_PHOTO = 1;
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        PubShareService.getInstance().setGameHandler(this);
        PubShareService.getInstance().setWritablePaht(DDJni.getAlbumPath());
        initChartBoost();
        initStickee();
        UnityAds.init(this, "YOUR_UNITY_ADS_GAME_ID",this);
        cacheADInterstritial();
        AppLovinSdk.initializeSdk(this);

        // configure Flurry
        FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");
        // The banners are built only when the check passes, which is why onDestroy guards on
        // adView.
        if (detectOpenGLES20())
        {
            loadAd(mFrameLayout);
            DDJni.removeAD();
        }
        else
        {
            Log.d("activity","don't support gles2.0");
            this.finish();
        }
    }

    public void loadAd(FrameLayout layout)
    {
        adView = new AdView(this);
        adView.setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");
        adView.setAdSize(AdSize.BANNER);
        // This full-screen RelativeLayout exists only to let the banner box be pinned to the top
        // right (or, through setADLayoutUp, the bottom right) over the GL view.
        FrameLayout.LayoutParams frameParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout adParentLayout = new RelativeLayout(this);
        adParentLayout.setLayoutParams(frameParam);
        layout.addView(adParentLayout);

        RelativeLayout.LayoutParams parentParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        parentParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        parentParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        adView.setLayoutParams(parentParam);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        imbanner = new MoPubView(this);
        imbanner.setAdUnitId("YOUR_MOPUB_AD_UNIT_ID");
        imbanner.loadAd();
        imbanner.setAutorefreshEnabled(true);

        // Converts 320x50 dp to pixels with the display density; at density 2.0 this gives 640x100
        // px.
        int width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,320,getResources().getDisplayMetrics());
        int height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,50,getResources().getDisplayMetrics());
        imParentLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams imParentParam = new RelativeLayout.LayoutParams(width,height);
        imParentParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        imParentParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imParentLayout.setLayoutParams(imParentParam);
        adParentLayout.addView(imParentLayout);
        // MoPub is added before AdMob, so when both are visible the AdMob banner is drawn above it
        // in the shared box.
        imParentLayout.addView(imbanner);
        imParentLayout.addView(adView);
    }


    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Arguments are red, green, blue, alpha, depth and stencil bits: an RGBA8888 surface with
        // a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(8,8,8,8,16,8);
        return glSurfaceView;
    }

    private boolean detectOpenGLES20() {
        ActivityManager am =
                (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = am.getDeviceConfigurationInfo();
        // reqGlEsVersion keeps the major version in the upper 16 bits and the minor version in the
        // lower 16 bits. So 0x20000 means 2.0: a device reporting 0x30000 passes, while one
        // reporting 0x10001 (1.1) fails.
        return (info.reqGlEsVersion >= 0x20000);
    }

    @Override
    public void setADLayoutUp(final boolean isUp) {
        final int width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,320,getResources().getDisplayMetrics());
        final int height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,50,getResources().getDisplayMetrics());
        Runnable r = new Runnable() {
            @Override
            public void run() {
                // One params object is shared by both banners, so they always move together and
                // fill the same 320x50 dp box, and a copy moves that box on the screen.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width,height);
                if(isUp)
                {
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                }
                else
                {
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                }

                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                adView.setLayoutParams(params);
                imbanner.setLayoutParams(params);
                imParentLayout.setLayoutParams(new RelativeLayout.LayoutParams(params));
            }
        };
        // The view changes are posted rather than made directly, so this method may be called from
        // any thread; each call builds its own params from the final isUp captured here.
        mHandler.post(r);
    }

    /**
     * Starts at construction time and is reset in each onPause; onResume measures the time away
     * against it.
     */
    long prevTime = System.currentTimeMillis();
    private int addPoint = 0;

    @Override
    protected void onPause(){
        super.onPause();
        prevTime = System.currentTimeMillis();

    }
    @Override
    protected void onResume(){
        super.onResume();
        UnityAds.changeActivity(this);
        // With prevTime from a pause at t and a resume at t+45000, the difference is 45000 ms,
        // which is at least 30000, so the alert is shown again; a resume at t+10000 skips it.
        long currentTime = System.currentTimeMillis();

        // isFirstLaunch starts false, so this branch runs on the first resume only, and the full
        // SpreadApi startup happens once per activity instance.
        if(!isFirstLaunch)
        {
            isFirstLaunch = true;

            Runnable r = new Runnable() {
                @Override
                public void run() {
                    SpreadApi.startSpread(MaternityDoctor.this);
                    SpreadApi.showUpdateAlert();
                    SpreadApi.showNormalAlert("YOUR_ANALYTICS_TRACKING_ID","YOUR_SECONDARY_ANALYTICS_TRACKING_ID");
                    SpreadApi.getInstance().sendRewardDownloadSuccessRequest();
                }
            };
            mHandler.post(r);
        }
        else
        {
            SpreadApi.getInstance().sendRewardDownloadSuccessRequest();
            // show the alert again only after the app was away for at least 30 seconds
            if(currentTime - prevTime >= 30000)
            {
                SpreadApi.showNormalAlertAgain(this);
            }
        }

    }


    @Override
    protected void onStart() {
        super.onStart();

        if(Constants.STORE_CODE == Constants.STORE_AMAZON)
        {
        }
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
        Chartboost.onStart(this);
        // Each location is cached only when Chartboost has nothing stored for it, so repeated
        // starts do not request the same ad again.
        if (!Chartboost.hasInterstitial("Game Screen"))
        {
            Chartboost.cacheInterstitial("Game Screen");
        }
        if (!Chartboost.hasInterstitial("Game Over"))
        {
            Chartboost.cacheInterstitial("Game Over");
        }
        if (!Chartboost.hasMoreApps("Game Screen"))
        {
            Chartboost.cacheMoreApps("Game Screen");
        }
        if (!Chartboost.hasRewardedVideo("Game Screen"))
        {
            Chartboost.cacheRewardedVideo("Game Screen");
        }

        AnalyticsSupport.getInstance(this, "YOUR_ANALYTICS_TRACKING_ID", "YOUR_SECONDARY_ANALYTICS_TRACKING_ID").onStartSession();

    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
        Chartboost.onStop(this);
        AnalyticsSupport.getInstance(this, "YOUR_ANALYTICS_TRACKING_ID", "YOUR_SECONDARY_ANALYTICS_TRACKING_ID").onEndSession();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The banners exist only on GLES 2.0 devices; destroying them stops their refresh.
        if (adView != null)
        {
            adView.destroy();
            imbanner.destroy();
        }
        Chartboost.onDestroy(this);
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs only when Chartboost reports that it did not consume the
        // press.
        if (!Chartboost.onBackPressed())
        {
            super.onBackPressed();
        }
    }

    @Override
    public void loadHandlerPostMethod(Runnable r) {
        mHandler.post(r);
    }

    @Override
    public void loadHandlerPostDelayedMethod(Runnable r, long delayedTimes) {
        mHandler.postDelayed(r, delayedTimes);
    }

    private void initChartBoost()
    {
        Chartboost.startWithAppId(this, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");
        // Each dismiss or display handler below recaches its own location, so the next request for
        // that location can find an ad ready.
        ChartboostDelegate cbDelegate = new ChartboostDelegate()
        {
            @Override
            public void didDisplayInterstitial(String location)
            {
                super.didDisplayInterstitial(location);
                DDJni.logFlurryEvent("CB_Impression");
            }

            @Override
            public void didCacheInterstitial(String location)
            {
                super.didCacheInterstitial(location);
            }

            @Override
            public void didDismissInterstitial(String location)
            {
                super.didDismissInterstitial(location);
                Chartboost.cacheInterstitial(location);
            }

            @Override
            public void didClickMoreApps(String location)
            {
                super.didClickMoreApps(location);
            }

            @Override
            public void didCacheMoreApps(String location)
            {
                super.didCacheMoreApps(location);
            }

            @Override
            public void didFailToLoadMoreApps(String location, CBError.CBImpressionError error)
            {
                super.didFailToLoadMoreApps(location, error);
            }

            @Override
            public void didDismissMoreApps(String location)
            {
                super.didDismissMoreApps(location);
                Chartboost.cacheMoreApps(location);
            }

            @Override
            public void didCacheRewardedVideo(String location)
            {

            }
            @Override
            public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError impressionError) {
                super.didFailToLoadRewardedVideo(location, impressionError);
            }

            @Override
            public void didDismissRewardedVideo(String location) {
                super.didDismissRewardedVideo(location);
            }

            @Override
            public void didCloseRewardedVideo(String location) {
                super.didCloseRewardedVideo(location);
            }

            @Override
            public void didClickRewardedVideo(String location) {
                super.didClickRewardedVideo(location);
            }

            @Override
            public void didCompleteRewardedVideo(String location, int reward) {
                super.didCompleteRewardedVideo(location, reward);
                // Rewarded completion is reported to PubShareService; the reward amount is not
                // passed on.
                PubShareService.getInstance().didCompleteVideo();
            }


            @Override
            public void didDisplayRewardedVideo(String location) {
                super.didDisplayRewardedVideo(location);
                // Caching starts as soon as the video is displayed, not when it is dismissed.
                Chartboost.cacheRewardedVideo(location);
            }
        };
        // The delegate is registered before Chartboost.onCreate so that events raised from then on
        // reach these handlers.
        Chartboost.setDelegate(cbDelegate);
        Chartboost.onCreate(this);

    }

    @Override
    public void purchaseItemWithPuchaseID(String PuchaseID) {
    }


    @Override
    public void showInmobi(boolean shouldShow) {

            // Showing the MoPub banner starts a two-second window. If shouldDisplayAD is still
            // true when it ends, MoPub is hidden and AdMob is shown instead; calling
            // showInmobi(false) earlier clears the flag and cancels the switch.
            if(shouldShow)
            {
                shouldDisplayAD = true;
                imbanner.setVisibility(View.VISIBLE);
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imbanner.requestLayout();
                    }
                });
                // fall back to the AdMob banner after two seconds
                Runnable adR = new Runnable() {
                    @Override
                    public void run() {
                        if(shouldDisplayAD)
                        {
                            showInmobi(false);
                            showAD(true);
                        }

                    }
                };
                // Repeated show calls each post a runnable. Calls at 0 ms and 1500 ms post
                // runnables due at 2000 ms and 3500 ms; the first one switches and clears the
                // flag, and the second finds it false and does nothing.
                mHandler.postDelayed(adR,2000);
            }
            else
            {
                shouldDisplayAD = false;
                imbanner.setVisibility(View.INVISIBLE);
            }
    }


    @Override
    public void showAD(boolean shouldShow) {
        if(shouldShow)
        {
            // Visibility is set on the calling thread, and only the relayout is forced onto the UI
            // thread.
            adView.setVisibility(View.VISIBLE);
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adView.requestLayout();
                }
            });
        }
        else
        {
            adView.setVisibility(View.INVISIBLE);

        }
    }
    /**
     * Despite the name, this is true once the first onResume has run, so true means the
     * first-launch work has already been done.
     */
    private boolean isFirstLaunch = false;
    /**
     * True only from showInmobi(true) until the fallback fires or showInmobi(false) runs.
     */
    private boolean shouldDisplayAD = false;

    @Override
    public void rewardUnlockSuccess(String prefKeyName, String structDataString) {

    }


    @Override
    public void didReceiveRewardResponse(GSpreadRewardDownloadDO spreadRewardDO) {
        // A null response is reported as a failure; otherwise the icon URL and the app name,
        // address, ID and local URL from the normal data object are forwarded.
        if(spreadRewardDO != null)
            PubShareService.getInstance().didReceiveRewardResponse(true,spreadRewardDO.getSmallIconUrl(),spreadRewardDO.getNormalDO().getAppName(), spreadRewardDO.getNormalDO().getAppAddress(),spreadRewardDO.getNormalDO().getAppID(),spreadRewardDO.getNormalDO().getAppLocalUrl());
        else
        {
            PubShareService.getInstance().didFailToReceiveRewardResponse();
        }
    }

    public void cacheAdmobInterstritial()
    {
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed()
            {
                // Closing an interstitial immediately builds and loads its replacement, so a shown
                // ad is never reused.
                cacheAdmobInterstritial();
            }
            @Override
            public void onAdOpened()
            {
                super.onAdOpened();
                DDJni.logFlurryEvent("Admob_Full_Impression");
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);

    }

    public void cacheChartboost()
    {
        Chartboost.cacheInterstitial("Game Screen");
        Chartboost.cacheInterstitial("Game Over");
        Chartboost.cacheMoreApps("Game Screen");
        Chartboost.cacheRewardedVideo("Game Screen");
    }

    public void showAdmobInterstritial()
    {
        // The Chartboost "Game Over" ad is tried only when AdMob has nothing loaded, and then only
        // if Chartboost already holds it cached.
        if (interstitial.isLoaded())
        {
            interstitial.show();
        }
        else
        {
            if (Chartboost.hasInterstitial("Game Over"))
            {
                DDJni.logFlurryEvent("CB_Request");
                Chartboost.showInterstitial("Game Over");
            }
            // Unless one is still loading, this builds a new InterstitialAd and starts loading it,
            // replacing the field, so the next call has a chance to find one loaded.
            if (!interstitial.isLoading())
            {
                cacheADInterstritial();
            }
        }
    }

    public void showChartboost()
    {
        if (Chartboost.hasInterstitial("Game Over"))
        {
            DDJni.logFlurryEvent("CB_Request");
            Chartboost.showInterstitial("Game Over");
        }
        else
        {
            // With no Chartboost ad cached, this falls to the AdMob path, whose own Chartboost
            // check fails again, so in practice only AdMob can show here.
            showAdmobInterstritial();
        }
        // Runs on both branches, so "Game Over" is recached after a show and requested again after
        // a miss.
        Chartboost.cacheInterstitial("Game Over");

    }


    public void cacheADInterstritial()
    {
        cacheAdmobInterstritial();
    }

    @Override
    public void loadADInterstritial() {
        // pick Chartboost or AdMob at random
        if(Math.random() < 0.5)
        {
            showChartboost();


        }
        else
        {
            DDJni.logFlurryEvent("Admob_Full_Request");
            showAdmobInterstritial();

        }
    }

    public void initStickee()
    {

    }


    @Override
    public void onHide() {

    }

    @Override
    public void onShow() {

    }

    @Override
    public void onVideoStarted() {

    }



    @Override
    public void onFetchCompleted() {
    }

    @Override
    public void onFetchFailed() {
    }

    @Override
    public void onVideoCompleted(String rewardItemKey, boolean skipped) {
        // Completion is forwarded whether or not the video was skipped, since the skipped flag is
        // not read.
        PubShareService.getInstance().onUnityAdsVideoCompleted();
    }
}
