/*
 * Applies a choice from the interval picker. The chosen value is saved as "time2" and copied into
 * activity.backupInterval, then the alarms and notifications are set to match: a positive value
 * schedules, 0 and -1 switch off, and -2 hands off to rescheduling.
 */
package fx.ardhistoryclean;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Date;

class TimeIntervalSelectListener implements DialogInterface.OnClickListener {

	private final String[] labels;

	private final long[] values;

	final scan activity;

	TimeIntervalSelectListener(scan activity, String[] labels, long[] values) {
		this.activity = activity;
		this.labels = labels;
		this.values = values;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Indexes outside labels are ignored, such as the negative which values that dialog
		// buttons pass. values must be at least as long as labels.
		if (which >= 0 && which <= labels.length - 1) {
			SharedPreferences prefs = activity.getSharedPreferences("set",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor ed = prefs.edit();

			ed.putLong("time2", values[which]);
			activity.backupInterval = values[which];

			ed.commit();

			dialog.dismiss();
			// Example: a last clean at T and a value of 86,400,000 ms give a first alarm at T + 24
			// h, repeating daily; notify updates stop.
			if (activity.backupInterval > 0) {
				long first = activity.lastCleanTime + activity.backupInterval;
				BootReceiver.scheduleAlarm(activity,
						activity.lastCleanTime + activity.backupInterval, activity.backupInterval, "new click");
				try {
					notifyAlarm.stopNotifyUpdates(activity);
				} catch (Exception e) {
					e.printStackTrace();
				}
				Log.d("p", "scheduleAlarm at" + new Date(first).toString());
			} else {
				// 0 and -1 turn everything off: the notification, the update alarms and the
				// repeating alarm.
				if (activity.backupInterval == 0 || activity.backupInterval == -1) {
					notifyAlarm.cancelNotify(activity);
					try {
						notifyAlarm.stopNotifyUpdates(activity);
					} catch (Exception e) {
						e.printStackTrace();
					}
					BootReceiver.cancelAlarm(activity);
				} else {
					if (activity.backupInterval == -2) {
						BootReceiver.cancelAlarm(activity);
						notifyAlarm.cancelNotify(activity);

						try {
							SharedPreferences.Editor ed2 = prefs.edit();
							// The current time and cacheSize are stored as "recentt" and "recentv"
							// before rescheduleAlarmIfNeeded runs.
							ed2.putLong("recentt", System.currentTimeMillis());
							ed2.putLong("recentv", activity.cacheSize);
							ed2.commit();
						} catch (Exception e) {
							e.printStackTrace();
						}

						notifyAlarm.rescheduleAlarmIfNeeded(activity);
					}
				}
			}
		}
	}
}
