/*
 * Main-looper handler that calls c() on its held object for any message, whatever its what value.
 * The object is held through a WeakReference, so a queued delayed message does not keep it alive;
 * once it has been collected, messages do nothing.
 */
package net.nend.android;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

class af extends Handler {
    private WeakReference<e> a;

    af(Looper looper, e ad) {
        super(looper);
        a = new WeakReference<e>(ad);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        e ad = a.get();
        if (ad != null) {
            ad.c();
        }
    }
}
