// Stand-in for the channel SDK's quit dialog listener; the SDK can't be had here.
package com.hn.union.hnu.spg.intface;

public interface IHNQuitResultListener {
    void onCancel();

    void onQuit();
}
