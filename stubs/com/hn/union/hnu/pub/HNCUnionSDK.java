// Stand-in for the channel SDK: its servers can't be had here, so sign-in and custom data are
// answered from the SDK's local store (SharedPreferences "hn_union"), and the forwarded
// lifecycle calls are logged.
package com.hn.union.hnu.pub;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.Log;

import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.model.UserInfo;

/**
 * Sign-in succeeds when the store holds user_id and passes user_name, or null if that key is
 * absent. Custom data likewise needs custom_data. Both answer at once on the calling thread, and
 * quit calls back only when a dialog button is pressed.
 */
public class HNCUnionSDK {
    private static final String TAG = "HNCUnionSDK";

    public static void onMainActivityCreate(Activity activity) {
        Log.i(TAG, "onMainActivityCreate");
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        Log.i(TAG, "onNewIntent");
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public static void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public static void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        Log.i(TAG, "onConfigurationChanged");
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + requestCode);
    }

    public static void login(Activity activity, IHNELoginResultListener listener) {
        SharedPreferences store = store(activity);
        if (store.contains("user_id")) {
            listener.onSuccess(new UserInfo(store.getString("user_id", ""), store.getString("user_name", null)));
        } else {
            listener.onFailure("no account signed in");
        }
    }

    public static void requestCustomData(Activity activity, IHNCustomListener listener) {
        SharedPreferences store = store(activity);
        if (store.contains("custom_data")) {
            listener.onSuccess(store.getString("custom_data", ""));
        } else {
            listener.onFail("no custom data stored");
        }
    }

    public static void quit(Activity activity, IHNQuitResultListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Quit the game?")
                .setPositiveButton("Quit", (dialog, which) -> listener.onQuit())
                .setNegativeButton("Cancel", (dialog, which) -> listener.onCancel())
                .show();
    }

    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences("hn_union", Context.MODE_PRIVATE);
    }
}
