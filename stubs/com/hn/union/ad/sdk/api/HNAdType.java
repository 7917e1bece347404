// Stand-in for the channel SDK's ad types; the SDK can't be had here.
package com.hn.union.ad.sdk.api;

public enum HNAdType {
    BANNER, INTERSTITIAL, REWARDVIDEO, FULLVIDEO, FEED, SPLASH
}
