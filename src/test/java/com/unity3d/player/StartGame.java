/*
 * Drives the app by hand under Robolectric. It launches the launcher activity, then launches
 * whatever activity that one started. It then calls public static methods of UnityPlayerActivity
 * by reflection, in the order given in the unity.calls system property, for example
 * -Dunity.calls=showRewardVideoAd,setBannerShow:true. The main looper is idled after each launch
 * and each call, so ad callbacks posted by a call run before the next one.
 */
package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app with Robolectric as the Android host, then makes the calls that the game's Unity
 * scripts would make, named in -Dunity.calls (comma separated; name:true or name:false for a
 * boolean). See README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    @Test
    public void start() throws Exception {
        // Sends every log line to standard output so a run can be followed in the console.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = launchActivity(launch);
        // This is the intent the splash started once its ad closed or failed; if the splash
        // started nothing it is null, and launchActivity then throws.
        launchActivity(shadowOf(splash).getNextStartedActivity());
        // With the property unset, "" splits to a single empty string, which is skipped, so no
        // calls are made.
        for (String call : System.getProperty("unity.calls", "").split(",")) {
            if (call.isEmpty()) {
                continue;
            }
            // "setBannerShow:true" splits to ["setBannerShow", "true"] and calls
            // setBannerShow(true). Any text other than "true" (case ignored) gives false, and
            // parts after a second ':' are ignored.
            String[] nameAndArg = call.split(":");
            if (nameAndArg.length == 1) {
                // invoke(null) only works for static methods. A name that doesn't match a public
                // method throws NoSuchMethodException and fails the run.
                UnityPlayerActivity.class.getMethod(call).invoke(null);
            } else {
                UnityPlayerActivity.class.getMethod(nameAndArg[0], boolean.class)
                        .invoke(null, Boolean.parseBoolean(nameAndArg[1]));
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Activity launchActivity(Intent intent) throws ClassNotFoundException {
        // Builds whichever class the intent names, so the launch follows the splash's own choice
        // of next activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, postCreate and resume; the idle that
        // follows runs callbacks posted during those steps.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
