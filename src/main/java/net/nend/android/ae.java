/*
 * Schedules repeated refreshes by posting message 718 to an af handler on the main looper. A
 * delayed message is queued only while the visible flag d and the auto-refresh flag c are both
 * true and none is pending. c() removes any pending message and calls a.d().
 */
package net.nend.android;

import android.os.Handler;
import android.os.Looper;

final class ae {
    private final e a;
    private final Handler b;

    private boolean c = false;
    private boolean d = true;

    ae(e ad) {
        // Rejected early because the handler and every method below depend on it.
        if (null == ad) {
            throw new NullPointerException("Ad object is null.");
        }
        this.a = ad;
        b = new af(Looper.getMainLooper(), ad);
    }

    /**
     * Any pending message is dropped first, then 718 is posted at once for an immediate refresh.
     */
    void a() {
        c();
        b.sendEmptyMessage(718);
    }

    void a(boolean visible) {
        this.d = visible;
        if (visible) {
            b();
        } else {
            c();
        }
    }

    void b(boolean autoRefresh) {
        this.c = autoRefresh;
        if (autoRefresh && a.b()) {
            b();
        }
    }

    boolean b() {
        // Returns true only when a message was queued. Example: if a.m() returns 60, the next 718
        // arrives after 60000 ms. The hasMessages check keeps at most one pending.
        if (d && c && !b.hasMessages(718)) {
            b.sendEmptyMessageDelayed(718, a.m() * 1000);
            return true;
        } else {
            return false;
        }
    }

    void c() {
        b.removeMessages(718);
        a.d();
    }
}
