/*
 * Runs on its own thread. Size lookup, notification and service stop happen in sequence, each in
 * its own try block, so a failure in one still lets the later steps run.
 */
package fx.ardhistoryclean;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;

/**
 * Computes or reuses the cache size, posts the ongoing notification, then stops the service.
 */
class NotifyUpdateThread extends Thread {

	final notifyAlarm.NotifyUpdateService service;

	NotifyUpdateThread(final notifyAlarm.NotifyUpdateService service) {
		this.service = service;
	}

	@Override
	public void run() {
		long appCacheSize = 0;
		try {

			final SharedPreferences prefs = service.getSharedPreferences(
					"set", Context.MODE_PRIVATE);
			// recentt and recentv are the time and size last stored in the "set" preferences. A
			// missing timestamp reads as 0, which always forces a fresh computation.
			long recentt = prefs.getLong("recentt", 0L);
			// Reuse the stored value if it was computed within the last 10 seconds
			if ((System.currentTimeMillis() - recentt) <= 10000) {
				appCacheSize = prefs.getLong("recentv", 0L);
			} else {
				appCacheSize = notifyAlarm.computeCacheSize(service);
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Failures leave the size at 0 and negatives are clamped, so the notification then shows
		// zero in #c1d566.
		if (appCacheSize < 0)
			appCacheSize = 0;

		try {
			String color = MemoryCleaner.getColorForRatio(appCacheSize);

			notifyAlarm.showOngoingNotify(service, notifyAlarm.formatSize(appCacheSize, true), color);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			System.gc();
			// Errors as well as exceptions from this step are swallowed, so run always returns
			// quietly.
			service.stopSelf();
		} catch (Exception e) {

		} catch (Error r) {

		}

	}
}
