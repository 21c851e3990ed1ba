/*
 * Receives the result of an ac download; image is null when the download failed.
 */
package net.nend.android;

interface ad {
    public void a(aa image);
}
