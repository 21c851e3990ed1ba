/*
 * Handles each alarm by starting UpdateService and re-arming itself, so refreshes repeat until
 * CacheWidget.onDisabled cancels the alarm.
 */
package fx.ardhistoryclean.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class WidgetUpdateAlarm extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.d("aaa","alarm received");
			context.startService(new Intent(context,CacheWidget.UpdateService.class));
			// every three minutes the alarm will comes again
			CacheWidget.UpdateService.scheduleAlarm(context,System.currentTimeMillis()+3*60*1000);

        }
	}
