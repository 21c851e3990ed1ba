// Stand-in for nend's ad information.
package net.nend.android;

public class cm {
}
