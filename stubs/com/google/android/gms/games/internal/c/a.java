// Stand-in for a Play services Games row type (the interface that c implements).
package com.google.android.gms.games.internal.c;

public interface a {
}
