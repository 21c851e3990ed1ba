/*
 * The no-argument Handler constructor binds to the looper of the creating thread. On each message,
 * a non-empty loader d passes its size to a.l.a, and a new o built from the loader is stored in
 * a.j and passed to ck.a. An empty d leads only to cn.b("").
 */
package net.nend.android;

import android.os.Handler;
import android.os.Message;

class ah extends Handler {
    final ag a;

    ah(ag loader) {
        this.a = loader;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (a.d.size()>0) {
            a.l.a(a.d.size());

            a.j = new o<>(a);
            ck.a(a.j, new Void[0]);
        } else {
            cn.b("");
        }
    }
}
