package fx.ardhistoryclean;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.Timer;

/**
 * Schedules the update alarm and runs a NotifyUpdateThread on each start.
 */
public class notifyAlarm$NotifyUpdateService extends Service
{
    Timer timer;

    static public void cancelAlarm(Context c)
    {
        Log.d("aaa", "cancel alarm");

        AlarmManager m = (AlarmManager)c.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(c, NotifyUpdateAlarm.class);
        // Built the same way as in scheduleAlarm (request code 0, same intent), so it matches and
        // cancels that alarm.
        PendingIntent pending = PendingIntent.getBroadcast(c, 0, intent, 0);
        m.cancel(pending);
    }

    static public void scheduleAlarm(Context c, long time)
    {
        AlarmManager m = (AlarmManager)c.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(c, NotifyUpdateAlarm.class);
        PendingIntent pending = PendingIntent.getBroadcast(c, 0, intent, 0);

        // Cancel first so at most one pending alarm remains.
        m.cancel(pending);

        // RTC does not wake the device, and a time already past fires immediately.
        m.set(AlarmManager.RTC, time, pending);
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        // Not bindable, only started.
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

    @Override
    public void onStart(Intent intent, int startId)
    {
        // Every start launches a fresh thread.
        Log.d("aaa", "cache refresh");

        (new NotifyUpdateThread(this)).start();
    }
}
