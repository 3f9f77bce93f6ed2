/*
 * Stand-in for the ad SDK (com.anythink, not served here): an interstitial ad that never has an
 * ad. load() reports a load failure to the listener on the main thread; show() has nothing to show.
 */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.AdError;

public class ATInterstitial {
    private final String placementId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onInterstitialAdLoadFail(
                        new AdError("no_fill", "no ad for placement " + placementId));
            }
        });
    }

    public void show(Activity activity) {
        // No ad is ever loaded, so there is nothing to show.
    }
}
