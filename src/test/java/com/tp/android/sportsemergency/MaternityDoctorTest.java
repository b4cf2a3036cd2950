/*
 * Launches the MaternityDoctor activity under Robolectric and checks its ad, analytics and game
 * wiring through what each library writes to the log under its own tag. Each test starts the
 * activity from the package's launcher intent on a device reporting a chosen OpenGL ES version. It
 * then drives lifecycle steps, handler calls or Chartboost callbacks, and compares log lines,
 * layout params and visibility. The log is shared by all of these, so tests clear it between
 * phases and each assertion sees only the calls made since. Posted work runs only when the main
 * looper's clock is advanced, so delays such as the two-second banner swap are checked to the
 * millisecond.
 */
package com.tp.android.sportsemergency;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.cocos2d.diguo.template.GameHandlerInterface;
import com.cocos2d.diguo.template.PubShareService;
import com.g6677.spread.data.GSpreadDO;
import com.g6677.spread.data.GSpreadRewardDownloadDO;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MaternityDoctorTest {

    // Launches the game as Android does, through the manifest's launcher intent, on a device with
    // the given GLES version.
    static ActivityController<MaternityDoctor> launch(int glEsVersion) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = glEsVersion;
        // The device's GLES version must be set before the activity is built so that its onCreate
        // sees it; 0x20000 is version 2.0 and 0x10001 is 1.1.
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Uses the class the launcher intent names, so a manifest pointing at a subclass is still
        // launched; asSubclass throws ClassCastException if that class is not a MaternityDoctor.
        Class<? extends MaternityDoctor> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(MaternityDoctor.class);
        // setup() runs create, start, postCreate, resume and visible, so the controller holds a
        // resumed activity.
        return (ActivityController<MaternityDoctor>) Robolectric.buildActivity(activity, intent).setup();
    }

    /**
     * A resumed GLES 2.0 game with the log cleared, so a test sees only the calls it makes itself.
     */
    static MaternityDoctor game() throws Exception {
        MaternityDoctor game = launch(0x20000).get();
        ShadowLog.clear();
        return game;
    }

    // What the stand-in with this tag reported since the last clear, a line a call.
    static String log(String tag) {
        // Gives an empty string when the tag logged nothing.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining("\n"));
    }

    static GameHandlerInterface handler() {
        return PubShareService.getInstance().getGameHandler();
    }

    /**
     * Advances the main looper's clock by millis and runs every task due by then; idleFor(0) runs
     * only what is already due.
     */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void launchesOnGles2() throws Exception {
        MaternityDoctor game = launch(0x20000).get();
        FrameLayout frame = (FrameLayout) ((FrameLayout) game.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(frame.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        RelativeLayout box = game.imParentLayout;
        assertSame(frame, box.getParent().getParent());
        RelativeLayout.LayoutParams boxParams = (RelativeLayout.LayoutParams) box.getLayoutParams();
        // 320 by 50 at the default mdpi density, where one dp is one pixel.
        assertEquals(320, boxParams.width);
        assertEquals(50, boxParams.height);
        assertNotEquals(0, boxParams.getRule(RelativeLayout.ALIGN_PARENT_TOP));
        assertNotEquals(0, boxParams.getRule(RelativeLayout.ALIGN_PARENT_RIGHT));
        assertSame(game.imbanner, box.getChildAt(0));
        assertSame(game.adView, box.getChildAt(1));
        assertEquals(View.INVISIBLE, game.imbanner.getVisibility());
        assertEquals(View.INVISIBLE, game.adView.getVisibility());
        assertSame(game, handler());
        assertNotNull(Chartboost.getDelegate());
        assertTrue(log("Chartboost").startsWith("startWithAppId YOUR_CHARTBOOST_APP_ID"));
        assertEquals("init YOUR_UNITY_ADS_GAME_ID\nchangeActivity", log("UnityAds"));
        assertEquals("initializeSdk", log("AppLovin"));
        assertTrue(log("Flurry").startsWith("init YOUR_FLURRY_API_KEY"));
        assertTrue(log("AdMob").contains("interstitial loadAd YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID"));
    }

    @Test
    public void finishesWithoutGles2() throws Exception {
        // On GLES 1.1 the game is expected to finish and never build its banners.
        MaternityDoctor game = launch(0x10001).get();
        assertTrue(game.isFinishing());
        assertNull(game.adView);
        assertNull(game.imbanner);
    }

    @Test
    public void sessionsSpanTheVisibleLifetimeAndCacheOnlyWhatIsMissing() throws Exception {
        ActivityController<MaternityDoctor> controller = launch(0x20000);
        // Index 1, because Flurry's first line at launch is init.
        assertEquals("onStartSession YOUR_FLURRY_API_KEY", ShadowLog.getLogsForTag("Flurry").get(1).msg);
        assertEquals("startWithAppId YOUR_CHARTBOOST_APP_ID\nonCreate\nonStart\ncacheInterstitial Game Screen\n"
                + "cacheInterstitial Game Over\ncacheMoreApps Game Screen\ncacheRewardedVideo Game Screen", log("Chartboost"));
        assertEquals("onStartSession", log("Analytics"));
        ShadowLog.clear();
        controller.pause().stop();
        assertEquals("onEndSession", log("Flurry"));
        assertEquals("onStop", log("Chartboost"));
        assertEquals("onEndSession", log("Analytics"));
        ShadowLog.clear();
        controller.restart();
        assertEquals("onStartSession YOUR_FLURRY_API_KEY", log("Flurry"));
        // Only onStart: every location is still cached from launch, so nothing is cached again.
        assertEquals("onStart", log("Chartboost"));
        assertEquals("onStartSession", log("Analytics"));
    }

    @Test
    public void resumeRunsTheCrossPromotionAndTellsTheGameTheRewardResponse() throws Exception {
        ActivityController<MaternityDoctor> controller = launch(0x20000);
        assertEquals("startSpread\nshowUpdateAlert\nshowNormalAlert YOUR_ANALYTICS_TRACKING_ID YOUR_SECONDARY_ANALYTICS_TRACKING_ID\n"
                + "sendRewardDownloadSuccessRequest", log("Spread"));
        // SpreadApi answers the reward request with null, which reaches the game as a failure.
        assertEquals("didFailToReceiveRewardResponse", log("Game"));
        ShadowLog.clear();
        controller.pause().resume();
        assertEquals("sendRewardDownloadSuccessRequest", log("Spread"));
        ShadowLog.clear();
        controller.pause();
        // Moving prevTime 30 seconds back makes the pause look that long, so resume also repeats
        // the normal alert.
        controller.get().prevTime -= 30000;
        controller.resume();
        assertEquals("sendRewardDownloadSuccessRequest\nshowNormalAlertAgain", log("Spread"));

        ShadowLog.clear();
        controller.get().didReceiveRewardResponse(new GSpreadRewardDownloadDO("icon.png", new GSpreadDO("App", "market://app", "42", "app://local")));
        // A non-null offer reaches the game as success, with the icon and then the app's four
        // fields in order.
        assertEquals("didReceiveRewardResponse true icon.png App market://app 42 app://local", log("Game"));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void setADLayoutUpMovesTheBannerBoxOnScreen() throws Exception {
        MaternityDoctor game = game();
        for (boolean isUp : new boolean[] {false, true}) {
            handler().setADLayoutUp(isUp);
            idleFor(0);
            for (View view : new View[] {game.adView, game.imbanner, game.imParentLayout}) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
                // xhdpi has two pixels per dp, so the 320 by 50 box becomes 640 by 100.
                assertEquals(640, params.width);
                assertEquals(100, params.height);
                // The chosen side must be set and the other cleared, while every view stays
                // right-aligned.
                assertNotEquals(0, params.getRule(isUp ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM));
                assertEquals(0, params.getRule(isUp ? RelativeLayout.ALIGN_PARENT_BOTTOM : RelativeLayout.ALIGN_PARENT_TOP));
                assertNotEquals(0, params.getRule(RelativeLayout.ALIGN_PARENT_RIGHT));
            }
        }
    }

    @Test
    public void bannersShowHideAndSwapAfterTwoSeconds() throws Exception {
        MaternityDoctor game = game();
        handler().showAD(true);
        assertEquals(View.VISIBLE, game.adView.getVisibility());
        handler().showAD(false);
        assertEquals(View.INVISIBLE, game.adView.getVisibility());

        // Showing the second banner hides it after exactly 2000 ms and shows the first in its
        // place.
        handler().showInmobi(true);
        assertEquals(View.VISIBLE, game.imbanner.getVisibility());
        idleFor(1999);
        assertEquals(View.VISIBLE, game.imbanner.getVisibility());
        idleFor(1);
        assertEquals(View.INVISIBLE, game.imbanner.getVisibility());
        assertEquals(View.VISIBLE, game.adView.getVisibility());

        handler().showAD(false);
        handler().showInmobi(true);
        handler().showInmobi(false);
        assertEquals(View.INVISIBLE, game.imbanner.getVisibility());
        // Hiding the second banner before the two seconds are up stops the swap, so the first
        // banner stays hidden.
        idleFor(2000);
        assertEquals(View.INVISIBLE, game.adView.getVisibility());
    }

    @Test
    public void admobInterstitialIsShownElseChartboostElseNothing() throws Exception {
        MaternityDoctor game = game();
        // The interstitial loaded during launch is shown, and another load starts at once.
        game.showAdmobInterstritial();
        assertEquals("interstitial show YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID\ninterstitial loadAd YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID", log("AdMob"));
        assertEquals("logEvent Admob_Full_Impression", log("Flurry"));
        ShadowLog.clear();
        // That load has not finished because the looper has not idled, so Chartboost's Game Over
        // ad is shown instead.
        game.showAdmobInterstritial();
        assertEquals("logEvent CB_Request\nlogEvent CB_Impression", log("Flurry"));
        assertEquals("showInterstitial Game Over", log("Chartboost"));
        assertEquals("", log("AdMob"));
        ShadowLog.clear();
        // Neither ad is ready, so nothing is shown or logged.
        game.showAdmobInterstritial();
        assertEquals("", log("Flurry") + log("Chartboost"));
    }

    @Test
    public void showChartboostFallsBackToAdmobAndRecachesGameOver() throws Exception {
        MaternityDoctor game = game();
        game.showChartboost();
        assertEquals("showInterstitial Game Over\ncacheInterstitial Game Over", log("Chartboost"));
        assertEquals("logEvent CB_Request\nlogEvent CB_Impression", log("Flurry"));
        assertTrue(Chartboost.hasInterstitial("Game Over"));
        ShadowLog.clear();
        // Empties the Game Over cache, so the next call falls back to AdMob.
        Chartboost.showInterstitial("Game Over");
        game.showChartboost();
        assertEquals("interstitial show YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID\ninterstitial loadAd YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID", log("AdMob"));
        assertTrue(log("Chartboost").endsWith("cacheInterstitial Game Over"));
    }

    @Test
    public void rewardedVideosTellTheGame() throws Exception {
        MaternityDoctor game = game();
        ChartboostDelegate chartboost = Chartboost.getDelegate();
        chartboost.didCompleteRewardedVideo("Game Screen", 10);
        assertEquals("didCompleteVideo", log("Game"));
        // Displaying a rewarded video makes the game cache another one for that location.
        chartboost.didDisplayRewardedVideo("Level End");
        assertTrue(Chartboost.hasRewardedVideo("Level End"));
        ShadowLog.clear();
        game.onVideoCompleted("reward", false);
        assertEquals("onUnityAdsVideoCompleted", log("Game"));
    }

    @Test
    public void backClosesAShownChartboostInterstitialElseFinishes() throws Exception {
        MaternityDoctor game = game();
        Chartboost.showInterstitial("Game Screen");
        // Back first closes the shown interstitial; the game recaches that location and stays
        // open.
        game.onBackPressed();
        assertFalse(game.isFinishing());
        assertEquals("showInterstitial Game Screen\ndismissInterstitial Game Screen\ncacheInterstitial Game Screen", log("Chartboost"));
        assertTrue(Chartboost.hasInterstitial("Game Screen"));
        game.onBackPressed();
        assertTrue(game.isFinishing());
    }

    @Test
    public void theGamesPostsRunOnTheMainThreadAfterTheirDelay() throws Exception {
        game();
        List<Thread> ran = new ArrayList<>();
        // A post does not run at once but runs on the main looper's thread once the looper idles.
        handler().loadHandlerPostMethod(() -> ran.add(Thread.currentThread()));
        assertTrue(ran.isEmpty());
        idleFor(0);
        assertEquals(Looper.getMainLooper().getThread(), ran.get(0));
        // A delayed post runs after exactly 500 ms, not after 499.
        handler().loadHandlerPostDelayedMethod(() -> ran.add(Thread.currentThread()), 500);
        idleFor(499);
        assertEquals(1, ran.size());
        idleFor(1);
        assertEquals(2, ran.size());
    }
}
