// Stand-in for the channel SDK's ad: no ad network can be had here, so a load becomes ready a
// moment later on the main looper, and a ready full-screen ad is shown and closed at once.
package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

/**
 * Loads are posted to the main looper, so the ready flag and onAdReady come after loadAd returns,
 * while showAd reports on the caller's thread; banner and feed showAd calls just load again, and
 * setVisibility(true) reports onAdShow only when ready.
 */
public class HNAd {
    private static final String TAG = "HNAd";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IHNAdListener listener;
    private final HNAdType type;
    private boolean ready;

    public HNAd(Activity activity, IHNAdListener listener, HNAdType type) {
        this.listener = listener;
        this.type = type;
    }

    public void loadAd(String id) {
        log("loadAd " + id);
        handler.post(() -> {
            ready = true;
            listener.onAdReady();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(String id) {
        log("showAd " + id);
        if (type == HNAdType.BANNER || type == HNAdType.FEED) {
            loadAd(id);
        } else if (!ready) {
            listener.onAdFailed(new HNAdError(-1, "ad " + id + " is not ready"));
        } else {
            ready = false;
            listener.onAdShow();
            if (type == HNAdType.REWARDVIDEO) {
                listener.onAdReward();
            }
            listener.onAdDismissed();
        }
    }

    public void setVisibility(boolean visible) {
        log("setVisibility " + visible);
        if (visible && ready) {
            listener.onAdShow();
        }
    }

    public void onNewIntent(Intent intent) {
        log("onNewIntent");
    }

    public void onSaveInstanceState(Bundle outState) {
        log("onSaveInstanceState");
    }

    public void onDestroy() {
        log("onDestroy");
    }

    public void onStop() {
        log("onStop");
    }

    public void onStart() {
        log("onStart");
    }

    public void onRestart() {
        log("onRestart");
    }

    public void onPause() {
        log("onPause");
    }

    public void onResume() {
        log("onResume");
    }

    public void onConfigurationChanged(Configuration newConfig) {
        log("onConfigurationChanged");
    }

    private void log(String call) {
        Log.i(TAG, type + " " + call);
    }
}
