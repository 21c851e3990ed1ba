/*
 * Single-method callback receiving a NendAdIconView through b.
 */
package net.nend.android;

public interface ai {
    public void b(NendAdIconView iconView);
}
