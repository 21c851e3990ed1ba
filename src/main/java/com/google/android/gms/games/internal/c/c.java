/*
 * Passes a DataHolder and row position up to h and implements a, adding nothing else.
 */
package com.google.android.gms.games.internal.c;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.data.h;

public final class c extends h implements a {
	public c(DataHolder holder, int position) {
		super(holder, position);
	}

}
