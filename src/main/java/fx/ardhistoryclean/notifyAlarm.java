/*
 * Posts the app's notifications and measures the total cache size of installed packages. A
 * broadcast reaching onReceive stores its context statically and starts myservice. That service's
 * worker thread sums the caches through a reflectively found getPackageSizeInfo, then posts a
 * colored size notification or a plain text one. Notification id 0 is used for the dismissable
 * ones and id 1 for the ongoing one. NotifyUpdateService sets and cancels a one-shot alarm aimed
 * at NotifyUpdateAlarm.
 */
package fx.ardhistoryclean;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.CountDownLatch;

public class notifyAlarm extends BroadcastReceiver {

	/**
	 * Shared NotificationManager, created lazily by whichever method runs first and replaced on
	 * each onReceive.
	 */
	static NotificationManager nm;
	
	// set in onReceive, read by the cache service
	static Context context;
	
	public static void cancelNotify(Context c) {
		if (nm == null) {
			nm = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
		}

		nm.cancel(0);
	}
	
	/**
	 * Posts a dismissable notification under id 0, replacing any earlier one with that id; tapping
	 * it opens scan with the extra from=notify.
	 */
	public static void showNotify(Context c, String notificationText) {
		if (nm == null) {
			nm = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
		}

		Notification notification = new Notification(R.drawable.icon, c.getResources().getText(R.string.app_name), System.currentTimeMillis());
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		Intent home = new Intent(c, scan.class).putExtra("from", "notify");
		PendingIntent contentIntent = PendingIntent.getActivity(c, 0, home, 0);
		String sa[] = c.getResources().getStringArray(R.array.sa);

		String t = "";
		if (sa != null) {
			try {
				t = sa[1];
			} catch (Exception e) {

			}
		}

		notification.setLatestEventInfo(c, c.getResources().getText(R.string.app_name), notificationText, contentIntent);

		nm.notify(0, notification);
	}
	
	/**
	 * Like showNotify, but the body is sa[1] + " : " followed by notificationText, styled with
	 * color by MemoryCleaner.formatColoredText. If sa has fewer than two entries, the prefix is
	 * just " : ".
	 */
	public static void showNotifyDetail(Context c, String notificationText,
			String color) {
		if (nm == null) {
			nm = (NotificationManager) c
					.getSystemService(Context.NOTIFICATION_SERVICE);
		}

		Notification notification = new Notification(R.drawable.icon, c
				.getResources().getText(R.string.app_name), System
				.currentTimeMillis());
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		Intent home = new Intent(c, scan.class).putExtra("from", "notify");
		PendingIntent contentIntent = PendingIntent.getActivity(c, 0, home, 0);
		String sa[] = c.getResources().getStringArray(R.array.sa);

		String t = "";
		if (sa != null) {
			try {
				t = sa[1];
			} catch (Exception e) {

			}
		}

		CharSequence coloredText = MemoryCleaner.formatColoredText(t + " : ", notificationText,
				color);
		notification.setLatestEventInfo(c, c.getResources()
				.getText(R.string.app_name), coloredText, contentIntent);

		nm.notify(0, notification);
	}
	
	/**
	 * Below 1024 bytes this returns "0" with no unit. Otherwise it divides by 1024 while the value
	 * exceeds 900, up to GB, and chooses the decimals by magnitude and by the cache flag. For
	 * example, 2048 bytes is 2.0 KB, shown as "2KB" with cache. 5000000 bytes is 4.77 MB, shown as
	 * "4.8MB" with cache and "4.77MB" without. 972800 bytes is 950 KB, then 0.93 MB, shown as
	 * "0.93MB". String.format uses the default locale, so the decimal separator may be a comma.
	 */
	static String formatSize(long size, boolean cache) {
		String ret = "0";

		float sized = size;

		if (sized < 1024) {
			ret = "0";
		} else {
			String suffix = "";
			if (sized > 900) {
				suffix = "KB";
				sized /= 1024;
			}
			if (sized > 900) {
				suffix = "MB";
				sized /= 1024;
			}
			if (sized > 900) {
				suffix = "GB";
				sized /= 1024;
			}

			if (sized < 1) {
				ret = String.format("%.2f", sized);
			} else if (sized < 10) {
				if (cache) {

					if (suffix == "KB") {
						ret = String.format("%.0f", sized);
					} else {
						ret = String.format("%.1f", sized);
					}
				} else {
					ret = String.format("%.2f", sized);
				}

			} else if (sized < 100) {
				if (cache) {
					ret = String.format("%.0f", sized);
				} else {
					ret = String.format("%.2f", sized);
				}

			} else {
				ret = String.format("%.0f", sized);
			}

			ret += suffix;
		}

		return ret;

	}
	
	public static void cancelOngoingNotify(Context c) {
		if (nm == null) {
			nm = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
		}

		nm.cancel(1);
	}
	
	/**
	 * Posts the id-1 notification with the same sa[1] prefix and coloring as showNotifyDetail.
	 * FLAG_NO_CLEAR and FLAG_ONGOING_EVENT keep the user from clearing it, and a tap opens scan
	 * with from=ongoingnotify.
	 */
	public static void showOngoingNotify(Context c, String notificationText,
			String color) {
		if (nm == null) {
			nm = (NotificationManager) c
					.getSystemService(Context.NOTIFICATION_SERVICE);
		}

		Notification notification = new Notification(R.drawable.icon, "", 0);
		notification.flags = Notification.FLAG_NO_CLEAR
				| Notification.FLAG_ONGOING_EVENT;
		
		 
		Intent home = new Intent(c, scan.class).putExtra("from", "ongoingnotify");
		PendingIntent contentIntent = PendingIntent.getActivity(c, 0, home, 0);
		String sa[] = c.getResources().getStringArray(R.array.sa);

		String t = "";
		if (sa != null) {
			try {
				t = sa[1];
			} catch (Exception e) {

			}
		}

		CharSequence coloredText = MemoryCleaner.formatColoredText(t + " : ", notificationText,
				color);
		notification.setLatestEventInfo(c, c.getResources()
				.getText(R.string.app_name), coloredText, contentIntent);

		nm.notify(1, notification);
	}

	/**
	 * The latch starts at the package count, and await returns only after it has been counted down
	 * that many times, once per package as PackageStatsObserver does. With no packages it returns
	 * at once and the total is 0. Each PackageSizeTask runs on this thread through run(). A
	 * missing getPackageSizeInfo surfaces as NoSuchMethodException to the caller, and an interrupt
	 * ends the wait early with a partial total.
	 */
	public static long computeCacheSize(Context context)
			throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {

		List<PackageInfo> pkgs = context.getPackageManager()
				.getInstalledPackages(0);

		int taskCount = pkgs.size();
		CountDownLatch latch = new CountDownLatch(taskCount);

		Class<?> packageManager = context.getPackageManager().getClass();

		Method getPackageSizeInfo = packageManager.getMethod("getPackageSizeInfo",
				new Class[] { String.class, IPackageStatsObserver.class });
		getPackageSizeInfo.setAccessible(true);

		final CacheTotal total = new CacheTotal();

		for (PackageInfo pkg : pkgs) {
			new PackageSizeTask(pkg, context.getPackageManager(), latch,
					getPackageSizeInfo, total).run();
		}

		try {
			latch.await();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		pkgs.clear();

		return total.bytes;
	}
	
	/**
	 * Schedules the alarm for right now only when "time2" in prefs "set" is exactly -2. The
	 * default when absent is six hours in milliseconds, which schedules nothing.
	 */
	public static void rescheduleAlarmIfNeeded(Context c) {
		SharedPreferences prefs = c.getSharedPreferences("set", Context.MODE_PRIVATE);
		long interval = prefs.getLong("time2", AlarmManager.INTERVAL_HOUR * 6);

		if (interval == -2) {
			NotifyUpdateService.scheduleAlarm(c, System.currentTimeMillis());
		}
	}
	
	public static void stopNotifyUpdates(Context c) {
		
		NotifyUpdateService.cancelAlarm(c);
		c.stopService(new Intent(c, NotifyUpdateService.class));
		notifyAlarm.cancelOngoingNotify(c);
		
	}
	
	/**
	 * myservice reads notifyAlarm.context rather than its own context, so this field must be set
	 * before the service starts, as it is here.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		intent.getStringExtra("text");
		notifyAlarm.context = context;
		nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		context.startService(new Intent(context, myservice.class));

	}

	public static class NotifyUpdateService extends Service
	{
	    Timer timer;

	    static public void cancelAlarm(Context c)
	    {
	        Log.d("aaa", "cancel alarm");

	        AlarmManager m = (AlarmManager)c.getSystemService(Context.ALARM_SERVICE);
	        Intent intent = new Intent(c, NotifyUpdateAlarm.class);
	        PendingIntent pending = PendingIntent.getBroadcast(c, 0, intent, 0);
	        m.cancel(pending);
	    }

	    /**
	     * Builds the same PendingIntent as cancelAlarm (same target, request code 0, flags 0). The
	     * cancel therefore drops any earlier alarm, leaving at most one pending. The RTC alarm
	     * fires once at the given time and does not wake the device.
	     */
	    static public void scheduleAlarm(Context c, long time)
	    {
	        AlarmManager m = (AlarmManager)c.getSystemService(Context.ALARM_SERVICE);
	        Intent intent = new Intent(c, NotifyUpdateAlarm.class);
	        PendingIntent pending = PendingIntent.getBroadcast(c, 0, intent, 0);

	        m.cancel(pending);

	        m.set(AlarmManager.RTC, time, pending);
	    }

	    @Override
	    public IBinder onBind(Intent intent)
	    {
	        return null;
	    }

	    @Override
	    public void onDestroy()
	    {
	        super.onDestroy();
	        Log.d("aaa", "service destroy");
	        if (timer != null)
	            timer.cancel();
	    }

	    /**
	     * Every start, including repeats while the service is running, launches a separate
	     * NotifyUpdateThread.
	     */
	    @Override
	    public void onStart(Intent intent, int startId)
	    {
	        Log.d("aaa", "cache refresh");

	        (new NotifyUpdateThread(this)).start();
	    }
	}

	public static class myservice extends IntentService {


		public myservice() {
			super("myservice");
		}

		/**
		 * Runs on the IntentService worker thread, one intent at a time. Any failure while
		 * measuring leaves size at 0, which falls through to the plain text notification. A
		 * positive size picks a color from MemoryCleaner.getColorForRatio and shows the size
		 * formatted with cache set, e.g. "4.8MB".
		 */
		@Override
        protected void onHandleIntent(Intent intent) {

			long size = 0;
			try {
				size = notifyAlarm.computeCacheSize(notifyAlarm.context);
			} catch (SecurityException e2) {
				e2.printStackTrace();
			} catch (IllegalArgumentException e2) {
				e2.printStackTrace();
			} catch (NoSuchMethodException e2) {
				e2.printStackTrace();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			if (size < 0) {
				size = 0;
			}

			String color;
			try {

				if (size > 0) {
					color = MemoryCleaner.getColorForRatio(size);
					notifyAlarm.showNotifyDetail(notifyAlarm.context, notifyAlarm.formatSize(size, true), color);
				} else {
					notifyAlarm.showNotify(notifyAlarm.context, (String) notifyAlarm.context.getResources().getText(R.string.notifytext));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
}
