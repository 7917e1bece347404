package com.unity3d.player;

/**
 * Hands messages to the game's Unity scripts, received by the Unity object named SDKListener.
 */
public class SDKListener {
    private static final String UNITY_OBJECT = "SDKListener";

    public enum UnityMethod {
        OnVideoEvent, OnRequestCustomDataSucceed, OnRequestCustomDataFailed
    }

    public static void CallUnityMethod(UnityMethod method, String params) {
        UnityPlayer.UnitySendMessage(UNITY_OBJECT, method.name(), params);
    }
}
