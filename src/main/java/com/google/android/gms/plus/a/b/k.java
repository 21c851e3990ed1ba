/*
 * Turns rows of a DataHolder into a objects, and picks the method once per holder. When holder.f()
 * is present and its IsSafeParcelable boolean is true, rows come from an i built with ks.CREATOR;
 * otherwise each row becomes a new pj view.
 */
package com.google.android.gms.plus.a.b;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.internal.ks;
import com.google.android.gms.internal.pj;

public final class k extends com.google.android.gms.common.data.b {
	private final com.google.android.gms.common.data.i<ks> b;

	public k(DataHolder holder) {
		super(holder);
		// A null f() or an absent flag both lead to the pj path, and b is then null.
		if ((holder.f() != null)
				&& (holder.f().getBoolean(
						"com.google.android.gms.plus.IsSafeParcelable", false)))
			this.b = new com.google.android.gms.common.data.i<>(holder, ks.CREATOR);
		else
			this.b = null;
	}

	public a a(int position) {
		if (this.b != null)
			return this.b.a(position);
		return new pj(this.a, position);
	}

	@Override
	public Object b(int position) {
		return a(position);
	}
}
