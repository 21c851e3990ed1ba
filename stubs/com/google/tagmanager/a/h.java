// Stand-in for Tag Manager's byte string.
package com.google.tagmanager.a;

public class h {
    final byte[] bytes;

    public h(byte[] bytes) {
        this.bytes = bytes;
    }

    /** A coded input over these bytes. */
    public k h() {
        return new k(bytes);
    }
}
