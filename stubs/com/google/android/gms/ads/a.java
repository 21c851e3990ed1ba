// Stand-in for the ad SDK's second listener type: loaded, failed with a code, clicked.
package com.google.android.gms.ads;

public class a {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void b() {
    }
}
