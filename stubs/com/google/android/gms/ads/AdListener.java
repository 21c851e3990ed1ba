// Stand-in for the ad SDK's listener: there is no ad network here, so nothing calls it but a fill.
package com.google.android.gms.ads;

public class AdListener {
    /** The ad was loaded. */
    public void a() {
    }

    /** The ad was opened by a click. */
    public void b() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
