// Stand-in for a Play services Plus row type (the interface that c's rows implement).
package com.google.android.gms.plus.a.a;

public interface b {
}
