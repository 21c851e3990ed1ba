/*
 * Re-arms the repeating notifyAlarm broadcast from values in the "set" preferences. onReceive
 * reads the last clean time ("last") and the interval ("time2", six hours by default). For a
 * non-negative interval it schedules the alarm at last + interval, repeating every interval; -2
 * hands off to notifyAlarm.rescheduleAlarmIfNeeded. scheduleAlarm and cancelAlarm build the same
 * broadcast PendingIntent (request code 0, same target class), and extras do not count in
 * PendingIntent matching, so cancelAlarm finds an alarm set by scheduleAlarm.
 */
package fx.ardhistoryclean;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Date;

public class BootReceiver extends BroadcastReceiver {

	public static void cancelAlarm(Context context) {
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);

		Intent intent = new Intent(context, notifyAlarm.class);

		PendingIntent p = PendingIntent.getBroadcast(context, 0, intent, 0);

		alarmManager.cancel(p);
	}

	public static void scheduleAlarm(Context context, long first,
			long repeattime, String text) {
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);

		Intent intent = new Intent(context, notifyAlarm.class).putExtra("text",
				text);

		PendingIntent p = PendingIntent.getBroadcast(context, 0, intent, 0);

		// Cancelling first removes any earlier schedule for this PendingIntent before the new
		// repeat is set.
		alarmManager.cancel(p);

		// RTC does not wake the device. first is a wall-clock time in milliseconds.
		alarmManager.setRepeating(AlarmManager.RTC, first, repeattime, p); 
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			Log.d("ppp", "boot");

			final SharedPreferences prefs = context.getSharedPreferences("set",
					Context.MODE_PRIVATE);
			long lastTime = prefs.getLong("last", 111111);
			SharedPreferences.Editor ed = prefs.edit();
			// Records in "bbb" that the receiver ran; commit writes synchronously.
			ed.putString("bbb", "receive");
			ed.commit();
			Log.d("p", "lastbackup=" + new Date(lastTime).toString());

			long interval = prefs.getLong("time2", AlarmManager.INTERVAL_HOUR * 6);// 3600000L * 6

			Log.d("p", "backupinteval=" + interval);
			if (interval >= 0) {
				// Example: a clean stored at T with the default 21,600,000 ms interval puts the
				// first alarm at T + 6 h, repeating every 6 h.
				long first = lastTime + interval;
				scheduleAlarm(context, first, interval, "boot");
				Log.d("p", "scheduleAlarm at" + new Date(interval + lastTime).toString());
			} else {
				if (interval == -2)// rescedule intent
				{
					notifyAlarm.rescheduleAlarmIfNeeded(context);
				}
			}
		} catch (Exception e) {
			// Exceptions are printed and Errors are dropped, so nothing propagates out of
			// onReceive.
			e.printStackTrace();
		} catch (Error e) {
			
		}
	}
}
