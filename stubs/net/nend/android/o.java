// Stand-in for nend's icon loading task: there is no ad server here, so it loads nothing.
package net.nend.android;

import android.os.AsyncTask;

class o<T> extends AsyncTask<Void, Void, T> {
    final ag a;

    o(ag loader) {
        this.a = loader;
    }

    @Override
    protected T doInBackground(Void... params) {
        return null;
    }
}
