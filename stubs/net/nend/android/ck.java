// Stand-in for nend's task runner: starts an AsyncTask with its parameters.
package net.nend.android;

import android.os.AsyncTask;

class ck {
    @SafeVarargs
    static <P> void a(AsyncTask<P, ?, ?> task, P... params) {
        task.execute(params);
    }
}
