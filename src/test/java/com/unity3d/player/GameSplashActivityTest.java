/*
 * Checks under Robolectric that the manifest's launcher is GameSplashActivity and that launching
 * it loads and then shows one splash ad. It also checks that the ready, show and dismiss events
 * are reported in that order, that UnityPlayerActivity is started and that the splash finishes.
 * messages reads back the ShadowLog text written under one tag, and UnityPlayerActivityTest reuses
 * it.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class GameSplashActivityTest {

    @Test
    public void launcherShowsTheSplashThenStartsTheGame() {
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the MAIN/LAUNCHER activity from the manifest, so this
        // fails if another activity becomes the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(GameSplashActivity.class.getName(), launch.getComponent().getClassName());

        GameSplashActivity splash = Robolectric.buildActivity(GameSplashActivity.class, launch).setup().get();
        // loadAd posts onAdReady to the main looper, so the show, the dismiss and the start of the
        // game happen only when the looper is idled here.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("SPLASH loadAd 1", "SPLASH showAd 1"), messages("HNAd"));
        assertEquals(List.of("SendVideoEvent:ScreenOpen-onAdReady", "SendVideoEvent:ScreenOpen-onAdShow",
                "SendVideoEvent:ScreenOpen-onAdDismissed"), messages("GameSplashActivity"));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    static List<String> messages(String tag) {
        // Keeps only the message text, in logging order, so tests can compare exact strings and
        // their sequence.
        return ShadowLog.getLogsForTag(tag).stream()
                .map(log -> log.msg)
                .collect(Collectors.toList());
    }
}
