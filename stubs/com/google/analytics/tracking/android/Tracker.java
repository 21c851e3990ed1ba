// Stand-in for Google Analytics' Tracker: there is no analytics server here, so a hit is logged.
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker {
    public void send(Map<String, String> params) {
        Log.i("Tracker", "hit " + new TreeMap<String, String>(params));
    }
}
