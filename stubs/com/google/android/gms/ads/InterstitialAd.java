// Stand-in for the ad SDK's interstitial: no ad network is reached, so it never fills by itself;
// only a test's own call to fill() makes it ready.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private boolean loaded;
    private AdListener adListener;
    private a listener;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void a(a listener) {
        this.listener = listener;
    }

    /** Is an ad loaded and ready to show. */
    public boolean a() {
        return loaded;
    }

    public void fill() {
        loaded = true;
        if (adListener != null) {
            adListener.a();
        }
        if (listener != null) {
            listener.a();
        }
    }

    public void b() {
        show();
    }

    public void show() {
        // This only logs and clears the flag, while the SDK's show() displays the loaded ad full
        // screen.
        Log.i("InterstitialAd", loaded ? "shown" : "not loaded");
        loaded = false;
    }
}
