/*
 * Calls a() on the a held in an AtomicReference, and does nothing while that reference is empty.
 */
package com.google.android.gms.games.internal.b;

import java.util.concurrent.atomic.AtomicReference;

public abstract class b {
	private AtomicReference<a> a = new AtomicReference<a>();
	
	public void a() {
		a buffer = this.a.get();
		if (buffer != null)
			buffer.a();
	}
}
