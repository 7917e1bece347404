// Stand-in for the channel SDK's custom data listener; the SDK can't be had here.
package com.hn.union.ad.sdk.platform;

public interface IHNCustomListener {
    void onSuccess(String customData);

    void onFail(String errMsg);
}
