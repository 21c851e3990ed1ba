/*
 * Counts hits per query key and, on a flush, hands each key with its total to the subclass, then
 * forgets them all.
 */
package com.google.android.gms.games.internal.b;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class a {
	/**
	 * Reports every pending key with its count, then empties the map, all while holding a.
	 */
	public void a() {
		synchronized (this.a) {
			for (Map.Entry<String, AtomicInteger> entry : this.b.entrySet()) {
				a(entry.getKey(), entry.getValue().get());
			}
			this.b.clear();
		}
	}

	/**
	 * Called once per key, in HashMap order with no fixed sequence, while the flush holds the
	 * lock.
	 */
	protected abstract void a(String queryKey, int queryCount);

	private HashMap<String, AtomicInteger> b = new HashMap<String, AtomicInteger>();
	Object a = new Object();
}
