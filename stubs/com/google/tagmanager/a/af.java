// Stand-in for Tag Manager's parse exception, which carries the message parsed so far.
package com.google.tagmanager.a;

import java.io.IOException;

public class af extends IOException {
    private am unfinishedMessage;

    public af(String description) {
        super(description);
    }

    public af a(am message) {
        this.unfinishedMessage = message;
        return this;
    }
}
