// Stand-in for a Play services Plus row type (the interface that k's rows implement).
package com.google.android.gms.plus.a.b;

public interface a {
}
