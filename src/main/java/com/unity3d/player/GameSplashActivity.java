/*
 * Runs at app launch and leads into the game. onCreate makes a splash HNAd whose listener reports
 * each callback to AdConstant.SendVideoEvent under VideoType.ScreenOpen, then loads the ad with
 * AdConstant.SPLASH_ID. When the ad is ready, the listener shows it from onAdReady. Either
 * onAdDismissed or onAdFailed calls startGame, which opens UnityPlayerActivity and finishes this
 * activity. The load is started only after splashAd is assigned, because onAdReady reads that
 * field.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

/**
 * The launcher: shows the splash ad once it is ready, then starts the game when the splash is
 * dismissed or fails.
 */
public class GameSplashActivity extends Activity {
    /**
     * Kept in a field because the anonymous listener's onAdReady has to call showAd on this same
     * object.
     */
    private HNAd splashAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        splashAd = new HNAd(this, new IHNAdListener() {

            @Override
            public void onAdShow() {
                AdConstant.SendVideoEvent(AdConstant.VideoType.ScreenOpen, AdConstant.ADStateCode.onAdShow);
            }

            @Override
            public void onAdFailed(HNAdError error) {
                AdConstant.SendVideoEvent(AdConstant.VideoType.ScreenOpen, AdConstant.ADStateCode.onAdFailed);
                // A failed splash still reaches the game, so a missing or broken ad doesn't hold
                // the player on this screen.
                startGame();
            }

            @Override
            public void onAdReady() {
                AdConstant.SendVideoEvent(AdConstant.VideoType.ScreenOpen, AdConstant.ADStateCode.onAdReady);
                // The ad is shown from the ready callback, so it is shown only once loading has
                // finished.
                splashAd.showAd(AdConstant.SPLASH_ID);
            }

            @Override
            public void onAdClick() {
                AdConstant.SendVideoEvent(AdConstant.VideoType.ScreenOpen, AdConstant.ADStateCode.onAdClick);
            }

            @Override
            public void onAdDismissed() {
                AdConstant.SendVideoEvent(AdConstant.VideoType.ScreenOpen, AdConstant.ADStateCode.onAdDismissed);
                startGame();
            }

            @Override
            public void onAdReward() {
                AdConstant.SendVideoEvent(AdConstant.VideoType.ScreenOpen, AdConstant.ADStateCode.onAdReward);
            }

        }, HNAdType.SPLASH);
        // This must come after the assignment above, since a ready callback arriving with splashAd
        // still null would fail in onAdReady.
        splashAd.loadAd(AdConstant.SPLASH_ID);
    }

    private void startGame() {
        // finish() takes the splash off the back stack, so Back in the game does not return to it.
        startActivity(new Intent(this, UnityPlayerActivity.class));
        finish();
    }
}
