// Stand-in for Google Analytics' EasyTracker: one Tracker for the app, hits logged, no server.
package com.google.analytics.tracking.android;

import android.content.Context;

public class EasyTracker extends Tracker {
    private static EasyTracker instance;

    public static synchronized EasyTracker getInstance(Context context) {
        if (instance == null) {
            // The context is ignored here, while the real EasyTracker reads its configuration
            // through it.
            instance = new EasyTracker();
        }
        return instance;
    }
}
