/*
 * Wraps a DataHolder and returns a new ow for each requested row position; the untyped b(position)
 * only delegates to a(position).
 */
package com.google.android.gms.plus.a.a;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.internal.ow;

public final class c extends com.google.android.gms.common.data.b {
	public c(DataHolder holder) {
		super(holder);
	}

	public b a(int position) {
		return new ow(this.a, position);
	}

	@Override
	public Object b(int position) {
		return a(position);
	}
}
