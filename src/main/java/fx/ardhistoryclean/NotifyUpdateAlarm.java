/*
 * On each broadcast, starts notifyAlarm.NotifyUpdateService, then asks
 * NotifyUpdateService.scheduleAlarm for the next alarm updateInterval ms from now.
 */
package fx.ardhistoryclean;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class NotifyUpdateAlarm extends BroadcastReceiver {

	/**
	 * 200,000 ms is 200 seconds between update alarms.
	 */
	long updateInterval = 200000;

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("aaa", "notify alarm received");
		context.startService(new Intent(context,
				notifyAlarm.NotifyUpdateService.class));
		notifyAlarm.NotifyUpdateService.scheduleAlarm(context,
				System.currentTimeMillis() + updateInterval);
	}
}
