/*
 * Fluent builder for am: each setter returns this, and a() constructs the am that validates the
 * type and impression URL. Setters are overloaded by parameter type, so a(String) sets the click
 * URL while b(String) sets the impression URL, and a(int) sets size while b(int) sets interval.
 */
package net.nend.android;

import java.util.ArrayList;

final class an {
    /**
     * With the default NONE, a() throws unless a(h) has set ADVIEW.
     */
    h b = h.NONE;
    int c;
    int d;
    String e;
    String f;
    ArrayList<g> g;

    am a() {
        return new am(this);
    }

    an a(ArrayList<g> items) {
        this.g = items;
        return this;
    }

    an a(String clickUrl) {
        this.e = clickUrl;
        return this;
    }

    an a(h viewType) {
        // The assert runs only when assertions are enabled; otherwise a null is stored, and am's
        // switch on it throws NullPointerException.
        assert viewType != null;
        this.b = viewType;
        return this;
    }

    an a(int size) {
        this.c = size;
        return this;
    }

    an b(int interval) {
        this.d = interval;
        return this;
    }

    an b(String impressionUrl) {
        if (impressionUrl != null) {
            // Only spaces are encoded, e.g. "a b" becomes "a%20b".
            this.f = impressionUrl.replaceAll(" ", "%20");
        }
        else {
            this.f = null;
        }
        return this;
    }
}
