/*
 * Single-method callback receiving a NendAdIconView; it differs from ai only in the method name.
 */
package net.nend.android;

public interface ak {
    public void a(NendAdIconView iconView);
}
