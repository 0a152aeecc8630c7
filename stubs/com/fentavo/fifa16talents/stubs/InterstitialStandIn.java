package com.fentavo.fifa16talents.stubs;

import android.util.Log;

/**
 * Stand-in for an ad network's interstitial ad, which can't be had here. It loads nothing from a
 * network; asked to show, it records that and writes one log line.
 */
public class InterstitialStandIn {

    private static final String TAG = "InterstitialStandIn";
    private int shownCount = 0;

    public void show() {
        shownCount++;
        Log.i(TAG, "Interstitial shown (stand-in, no ad network)");
    }

    public int getShownCount() {
        return shownCount;
    }
}
