// Stand-in for nend's logger.
package net.nend.android;

import android.util.Log;

class cn {
    static void b(String message) {
        Log.d("nend", message);
    }

    static void c(co code, Exception e) {
        Log.w("nend", code.name(), e);
    }
}
