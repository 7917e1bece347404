/*
 * Holds ad placement ID strings and relays rewarded-video ad events to Unity through SDKListener,
 * encoding the video type and event state as their enum ordinals.
 */
package com.unity3d.player;

import android.util.Log;

public class AdConstant {
    private static final String TAG = GameSplashActivity.class.getSimpleName();
    public static final String SPLASH_ID = "1";
    public static final String BANNER_ID = "7";
    public static final String INTERSTITIAL1_ID = "3";
    public static final String INTERSTITIAL2_ID = "4";
    public static final String REWARDVIDEO_ID = "1000009029";
    public static final String FEED_ID = "1000009025";
    public static final String FEED2_ID = "1000009028";
    public static final String FULLVIDEO_ID = "1000009024";

    public static void SendVideoEvent(VideoType videotype, ADStateCode eventcode) {
        Log.i(TAG, "SendVideoEvent:"+videotype+"-"+eventcode);
        // Events for any other video type are logged but never reach Unity.
        if(videotype!= VideoType.Reward) return;
        // For example, Reward with onAdReward gives "1-5".
        String params = videotype.ordinal()+"-"+eventcode.ordinal();
        SDKListener.CallUnityMethod(SDKListener.UnityMethod.OnVideoEvent,params);
    }

    /**
     * Ordinals are sent to Unity, so reordering these constants changes the codes it receives.
     */
    public enum  ADStateCode {
        onAdShow, onAdFailed,onAdReady,onAdClick,onAdDismissed,onAdReward
    }
    /**
     * Reward must stay at ordinal 1 to keep the params prefix unchanged.
     */
    public enum  VideoType {
        ScreenOpen,Reward,Insert1,Insert2,FullScreen,MessageFlow
    }
}
