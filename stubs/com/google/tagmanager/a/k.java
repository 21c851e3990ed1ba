// Stand-in for Tag Manager's coded input: the bytes and the last tag a parser read.
package com.google.tagmanager.a;

public class k {
    final byte[] bytes;
    int lastTag;

    k(byte[] bytes) {
        this.bytes = bytes;
    }

    /** Fails unless the last tag read was value; 0 means the input ended. */
    public void a(int value) throws af {
        if (lastTag != value) {
            throw new af("Protocol message end-group tag did not match expected tag.");
        }
    }
}
