// Stand-in for Tag Manager's extension registry: only the empty one is used.
package com.google.tagmanager.a;

public class o {
    private static final o EMPTY = new o();

    public static o a() {
        return EMPTY;
    }
}
