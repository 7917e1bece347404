/*
 * Exercises UnityPlayerActivity under Robolectric by reading back the logs under the tags Unity,
 * HNAd, HNCUnionSDK and UnityPlayerActivity and comparing them, mostly as exact ordered lists. The
 * tests cover startup sign-in and custom data, the ad calls made by the game's scripts, the
 * back-key quit dialog, input forwarding, pause and resume in single- and multi-window mode, and
 * memory trimming. Most tests begin with start, so each assertion sees only what the call under
 * test logged. idle runs callbacks that ad loads posted to the main looper.
 */
package com.unity3d.player;

import static com.unity3d.player.GameSplashActivityTest.messages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    private static final String VIDEO_EVENT = "UnitySendMessage SDKListener OnVideoEvent ";

    @Before
    public void clearLoadTimes() throws Exception {
        // The load throttle's times are static and outlive each test's activity.
        for (String name : new String[] {"mRewardVideoTime", "mFullVideoTime"}) {
            // This depends on these exact private field names; renaming either field makes every
            // test here fail with NoSuchFieldException.
            Field field = UnityPlayerActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            // setLong(null, …) needs static long fields; zeroing them keeps loads from an earlier
            // test in the same JVM from holding back this test's loads.
            field.setLong(null, 0);
        }
    }

    @Test
    public void gameStartSendsStoredCustomDataToUnityAndSignsIn() {
        // commit() writes synchronously, so the values are in the "hn_union" store before the
        // activity is built and HNCUnionSDK reads them for login and requestCustomData.
        RuntimeEnvironment.getApplication().getSharedPreferences("hn_union", Context.MODE_PRIVATE).edit()
                .putString("custom_data", "{\"level\":3}").putString("user_id", "42").putString("user_name", "Ann").commit();
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // The stored JSON reaches Unity unchanged as the OnRequestCustomDataSucceed message, and
        // the signed-in UserInfo is logged by its toString.
        assertTrue(unity().contains("UnitySendMessage SDKListener OnRequestCustomDataSucceed {\"level\":3}"));
        assertTrue(messages("UnityPlayerActivity").contains("UserInfo{userId=42, userName=Ann}"));
    }

    @Test
    public void gameStartWithNothingStoredSendsTheSdkMessageToUnity() {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // With an empty store, the failure text from requestCustomData reaches Unity word for word
        // and login's error is logged.
        assertTrue(unity().contains("UnitySendMessage SDKListener OnRequestCustomDataFailed no custom data stored"));
        assertTrue(messages("UnityPlayerActivity").contains("login onFailure errMsg=no account signed in"));
    }

    @Test
    public void rewardVideoSendsItsEventsToUnityAndReloads() {
        start();
        UnityPlayerActivity.showRewardVideoAd();
        idle();
        // The four OnVideoEvent messages are compared as exact strings in this order, so any
        // change to the codes sent or to their sequence fails here.
        assertEquals(List.of(VIDEO_EVENT + "1-0", VIDEO_EVENT + "1-5", VIDEO_EVENT + "1-4", VIDEO_EVENT + "1-2"), unity());
    }

    @Test
    public void rewardVideoNotReadyStartsOneLoadPer3000ms() {
        start();
        UnityPlayerActivity.showRewardVideoAd();
        ShadowLog.clear();
        // Its reload is still on the way, so it is not ready.
        UnityPlayerActivity.showRewardVideoAd();
        UnityPlayerActivity.showRewardVideoAd();
        // The looper isn't idled, so the reload started by the first show has not answered and
        // both calls find the ad not ready. Only one of them logs a load, because the second comes
        // within the 3000 ms window.
        assertEquals(List.of("REWARDVIDEO loadAd 1000009029"), messages("HNAd"));
    }

    @Test
    public void fullVideoIsShownAndReloadedWithoutTellingUnity() {
        start();
        UnityPlayerActivity.showFullVideoAd();
        // The full video is shown from its preload, and a reload follows straight after the show.
        assertEquals(List.of("FULLVIDEO showAd 1000009024", "FULLVIDEO loadAd 1000009024"), messages("HNAd"));
        ShadowLog.clear();
        UnityPlayerActivity.showFullVideoAd();
        idle();
        // The reload from the first show has not answered yet, so the activity skips showAd and
        // only starts another load; idling then lets that load report onAdReady.
        assertEquals(List.of("FULLVIDEO loadAd 1000009024"), messages("HNAd"));
        assertTrue(messages("UnityPlayerActivity").contains("fullVideo onAdReady"));
        // Unlike the reward video, the full video sends no event to Unity at all.
        assertEquals(Collections.emptyList(), unity());
    }

    @Test
    public void interstitialIsShownAndLoadedAgainAfterItCloses() {
        start();
        UnityPlayerActivity.showInterstitialAd1();
        idle();
        assertEquals(List.of("INTERSTITIAL showAd 3", "INTERSTITIAL loadAd 3"), messages("HNAd"));
        // The first line is matched character for character. The reload is logged after
        // onAdDismissed, so the next interstitial is loaded only once the current one has closed.
        assertEquals(List.of("展示插屏1---->", "interstitial1 onAdShow", "interstitial1 onAdDismissed",
                "interstitial1 Load", "interstitial1 onAdReady"), messages("UnityPlayerActivity"));
    }

    @Test
    public void bannerAndFeedAreRequestedThenShownOnceReady() {
        start();
        UnityPlayerActivity.setBannerShow(true);
        idle();
        // For banners showAd itself starts the load. Only after idle, once the ad is ready, is the
        // view made visible, which is what logs onAdShow.
        assertEquals(List.of("BANNER showAd 7", "BANNER loadAd 7", "BANNER setVisibility true"), messages("HNAd"));
        assertTrue(messages("UnityPlayerActivity").contains("banner onAdShow"));
        ShadowLog.clear();
        UnityPlayerActivity.setBannerShow(false);
        // Hiding only toggles visibility and starts no new load or show.
        assertEquals(List.of("BANNER setVisibility false"), messages("HNAd"));
        ShadowLog.clear();
        UnityPlayerActivity.setFeedShow(true);
        idle();
        // Feed ads follow the same request-then-show-when-ready path as the banner.
        assertEquals(List.of("FEED showAd 1000009025", "FEED loadAd 1000009025", "FEED setVisibility true"), messages("HNAd"));
    }

    @Test
    public void backKeyOpensTheQuitDialogAndCancelKeepsTheGame() {
        UnityPlayerActivity activity = start();
        // true means the press is consumed, so Unity gets nothing from it and the quit dialog
        // opens instead.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(Collections.emptyList(), unity());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The Cancel button reaches the activity through the quit listener's onCancel; the game
        // must stay open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        // The release is not consumed and reaches Unity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, unity().size());
    }

    @Test
    public void keysTouchesAndMotionReachUnity() {
        UnityPlayerActivity activity = start();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_A));
        // The arguments are downTime, eventTime, action, x, y and metaState.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        MotionEvent motion = MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 1, 1, 0);
        motion.setSource(InputDevice.SOURCE_MOUSE);
        activity.dispatchGenericMotionEvent(motion);
        // Four dispatched events, one each through the key, touch and generic motion paths, must
        // give four injectEvent logs.
        assertEquals(4, unity().stream().filter(message -> message.startsWith("injectEvent")).count());
    }

    @Test
    public void singleWindowPausesInOnPauseAndResumesInOnResume() {
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        ShadowLog.clear();
        controller.pause().stop();
        // In single-window mode the whole pause and stop gives one player pause, issued in
        // onPause.
        assertEquals(List.of("pause"), unity());
        // Only onPause is forwarded to the SDK here; onStop is not forwarded in single-window
        // mode.
        assertEquals(List.of("onPause"), messages("HNCUnionSDK"));
        // Seven onPause lines from HNAd objects are expected; one more or one fewer forwarded ad
        // fails this.
        assertEquals(7, messages("HNAd").stream().filter(message -> message.endsWith(" onPause")).count());
        ShadowLog.clear();
        controller.restart().resume();
        assertEquals(List.of("resume"), unity());
        // onStart, which restart also runs, is not forwarded to the SDK in single-window mode.
        assertEquals(List.of("onRestart", "onResume"), messages("HNCUnionSDK"));
    }

    @Test
    public void multiWindowPausesInOnStopAndResumesInOnStart() {
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        controller.pause();
        shadowOf(controller.get()).setInMultiWindowMode(true);
        ShadowLog.clear();
        // Switched into multi-window mode since the pause, so onResume resumes.
        controller.resume();
        assertEquals(List.of("resume"), unity());
        ShadowLog.clear();
        controller.pause();
        // In multi-window mode onPause leaves the player running.
        assertEquals(Collections.emptyList(), unity());
        controller.stop();
        assertEquals(List.of("pause"), unity());
        controller.restart().resume();
        // The log was not cleared, so the pause from onStop is still listed; restart and resume
        // add exactly one resume.
        assertEquals(List.of("pause", "resume"), unity());
        // In multi-window mode onStop, onRestart and onStart are forwarded, while onPause and
        // onResume are not.
        assertEquals(List.of("onStop", "onRestart", "onStart"), messages("HNCUnionSDK"));
    }

    @Test
    public void onlyCriticalTrimMemoryReachesUnityAndUnloadMovesTheTaskBack() {
        UnityPlayerActivity activity = start();
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        // Of the two levels tried, RUNNING_LOW gives Unity nothing.
        assertEquals(Collections.emptyList(), unity());
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        assertEquals(List.of("lowMemory"), unity());
        activity.onUnityPlayerUnloaded();
        // Unloading the player moves the task to the back.
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }

    /** Creates the game activity, lets its preloads answer, then clears the log. */
    private static UnityPlayerActivity start() {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // Preloads started during creation answer only when the looper idles; without this, the
        // first show in a test would find nothing ready.
        idle();
        ShadowLog.clear();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> unity() {
        // Every engine call and every message for the game's scripts is logged under the tag
        // Unity.
        return messages("Unity");
    }
}
