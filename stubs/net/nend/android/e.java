// Stand-in for nend's ad view controller: there is no ad server here, so loading only flips a flag.
package net.nend.android;

class e {
    private final int reloadSeconds;
    private boolean loading;

    e(int reloadSeconds) {
        this.reloadSeconds = reloadSeconds;
    }

    /** Is an ad being loaded or shown. */
    boolean b() {
        return loading;
    }

    /** Loads the next ad. */
    void c() {
        loading = true;
    }

    /** Stops loading. */
    void d() {
        loading = false;
    }

    /** Seconds between two reloads. */
    int m() {
        return reloadSeconds;
    }
}
