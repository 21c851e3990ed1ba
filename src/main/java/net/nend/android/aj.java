/*
 * Single-method callback receiving a cm value through a.
 */
package net.nend.android;

public interface aj {
    public void a(final cm info);
}
