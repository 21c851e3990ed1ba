// Stand-in for nend's view types.
package net.nend.android;

enum h {
    NONE, ADVIEW
}
