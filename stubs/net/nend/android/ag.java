// Stand-in for nend's icon loader: the queued requests, a listener told their count, the task.
package net.nend.android;

import java.util.ArrayList;

class ag {
    interface a {
        void a(int count);
    }

    final ArrayList<g> d = new ArrayList<g>();
    a l;
    o<Void> j;
}
