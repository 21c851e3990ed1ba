/*
 * Turns a leaderboard collection code into its name, for text such as a log line; only the two
 * known codes are valid.
 */
package com.google.android.gms.games.internal.a;

/**
 * Maps a collection code to its name. Only 0 and 1 are accepted; any other value throws.
 */
public final class a {
	public static String a(int i) {
		switch (i) {
		case 0:
			return "PUBLIC";
		case 1:
			return "SOCIAL";
		default:
			throw new IllegalArgumentException("Unknown leaderboard collection: "
					+ i);
		}
	}
}
