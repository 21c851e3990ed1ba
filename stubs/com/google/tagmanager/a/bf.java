// Stand-in for Tag Manager's uninitialized-message exception.
package com.google.tagmanager.a;

public class bf extends RuntimeException {
    public bf(am message) {
        super("Message was missing required fields: " + message);
    }

    /** The same failure as a checked parse exception. */
    public af a() {
        return new af(getMessage());
    }
}
