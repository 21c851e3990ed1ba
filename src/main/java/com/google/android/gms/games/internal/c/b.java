/*
 * Wraps a DataHolder and returns a new c for each requested row; b(position) only delegates to
 * a(position).
 */
package com.google.android.gms.games.internal.c;

import com.google.android.gms.common.data.DataHolder;

public final class b extends
		com.google.android.gms.common.data.b {
	public b(DataHolder holder) {
		super(holder);
	}

	public a a(int position) {
		return new c(this.a, position);
	}

	@Override
	public Object b(int position) {
		return a(position);
	}
}
