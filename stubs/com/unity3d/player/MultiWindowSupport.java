// Stand-in for the Unity engine's multi-window helper: it reads the activity's multi-window mode.
package com.unity3d.player;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * isMultiWindowModeChangedToTrue compares the live mode with the last one saved, which is held
 * weakly per activity.
 */
public class MultiWindowSupport {
    private static final Map<Activity, Boolean> savedMode = new WeakHashMap<>();

    public static boolean getAllowResizableWindow(Activity activity) {
        return activity.isInMultiWindowMode();
    }

    public static void saveMultiWindowMode(Activity activity) {
        savedMode.put(activity, activity.isInMultiWindowMode());
    }

    public static boolean isMultiWindowModeChangedToTrue(Activity activity) {
        return activity.isInMultiWindowMode() && !Boolean.TRUE.equals(savedMode.get(activity));
    }
}
