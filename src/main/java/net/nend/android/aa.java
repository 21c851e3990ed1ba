/*
 * Holds downloaded image bytes with the width and height that ac read from their bounds.
 */
package net.nend.android;

class aa {
    final byte[] a;
    final int b;
    final int c;

    aa(byte[] data, int width, int height) {
        this.a = data;
        this.b = width;
        this.c = height;
    }
}
