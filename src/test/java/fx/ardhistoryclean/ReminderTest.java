/*
 * Tests the clean reminder, the ongoing cache-size notification and the home-screen widget, which
 * all run through AlarmManager alarms, receivers and services. Each test plants apps with fixed
 * cache sizes through TestData.addApp and fires receivers or services by hand. It then reads the
 * armed alarms and posted notifications back from Robolectric's shadows. The "time2" preference
 * decides what is armed: a positive interval arms the notifyAlarm reminder, -2 arms only
 * NotifyUpdateAlarm, and -1 arms neither. Size measuring runs off the main thread, so the helpers
 * keep idling the main looper or join threads before asserting.
 */
package fx.ardhistoryclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Process;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import fx.ardhistoryclean.widget.CacheWidget;
import fx.ardhistoryclean.widget.WidgetUpdateAlarm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private Context context;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Size texts such as "2.9MB" depend on the default locale's decimal separator, so the
        // locale is pinned.
        Locale.setDefault(Locale.US);
        context = TestData.context();
        prefs = context.getSharedPreferences("set", 0);
        // notifyAlarm.nm is static and outlives a test, so it is reset to keep an earlier test's
        // value out of this one.
        notifyAlarm.nm = null;
    }

    /**
     * Identifies an alarm by the class name of the component its PendingIntent targets. It returns
     * the first match, or null when none is armed.
     */
    private ScheduledAlarm alarmFor(Class<?> receiver) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (ScheduledAlarm alarm : shadowOf(am).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName())) {
                return alarm;
            }
        }
        return null;
    }

    private Notification notification(int id) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getNotification(id);
    }

    /** Runs a job that waits for the package manager's answers, which come on the main looper. */
    private static void runBlocking(Runnable job) throws InterruptedException {
        // The test thread owns the main looper. A plain join would block the answers the job waits
        // for, so await keeps idling the looper until the worker ends.
        Thread thread = new Thread(job);
        thread.start();
        TestData.await(() -> !thread.isAlive());
    }

    /** Waits for the app's threads of that class to end. */
    private static void joinThreads(String className) throws InterruptedException {
        // Matches on the thread object's class simple name, so only threads of a Thread subclass
        // with that name are joined, each without a timeout.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getSimpleName().equals(className)) {
                thread.join();
            }
        }
    }

    @Test
    public void choosingAnIntervalSchedulesOrCancelsTheAlarms() throws Exception {
        prefs.edit().putLong("last", 1000).commit();
        scan activity = TestData.start();
        activity.cleanAll(false);
        TestData.await(() -> !activity.isBusy());

        activity.findViewById(R.id.reminderbutton).performClick();
        // Item 3 stores 3600000 ms and arms a reminder that repeats at that interval, first due
        // one interval after "last".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        assertEquals(3600000, prefs.getLong("time2", 0));
        ScheduledAlarm alarm = alarmFor(notifyAlarm.class);
        // "last" is read back rather than taken as the seeded 1000, since the clean above may have
        // rewritten it.
        assertEquals(prefs.getLong("last", 0) + 3600000, alarm.getTriggerAtMs());
        assertEquals(3600000, alarm.getIntervalMs());

        activity.findViewById(R.id.reminderbutton).performClick();
        // Item 2 swaps the reminder for the status-notification alarm. Item 0 then stores -1 and
        // disarms both.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertNull(alarmFor(notifyAlarm.class));
        assertTrue(alarmFor(NotifyUpdateAlarm.class) != null);

        activity.findViewById(R.id.reminderbutton).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(-1, prefs.getLong("time2", 0));
        assertNull(alarmFor(notifyAlarm.class));
        assertNull(alarmFor(NotifyUpdateAlarm.class));
    }

    @Test
    public void reminderAlarmPostsTheMeasuredCacheSize() throws Exception {
        TestData.addApp("com.example.big", 3_000_000);
        // REFUSED's size request throws, so the total covers only the big app: 3,000,000 /
        // 1,048,576 ≈ 2.86, shown as "2.9MB".
        TestData.addApp(TestData.REFUSED, 1_000_000);
        // The receiver only starts myservice. The intent it started is captured and handed to the
        // service by hand below.
        new notifyAlarm().onReceive(context, new Intent().putExtra("text", "boot"));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(notifyAlarm.myservice.class.getName(), started.getComponent().getClassName());

        notifyAlarm.myservice service = Robolectric.buildIntentService(notifyAlarm.myservice.class).create().get();
        runBlocking(() -> service.onHandleIntent(started));
        assertEquals("Cache : 2.9MB", shadowOf(notification(0)).getContentText().toString());

        // Once no measurable cache is left, the notification shows the notifytext string instead
        // of a size.
        shadowOf(context.getPackageManager()).removePackage("com.example.big");
        runBlocking(() -> service.onHandleIntent(started));
        assertEquals(context.getString(R.string.notifytext), shadowOf(notification(0)).getContentText().toString());
    }

    @Test
    public void statusNotificationReusesARecentSizeAndRearms() throws Exception {
        TestData.addApp("com.example.big", 3_000_000);
        // A "recentv" stamped now counts as recent, so the first service start posts 5,000,000
        // bytes (≈4.77, "4.8MB") without measuring. Zeroing "recentt" afterwards forces a fresh
        // measure of the 3,000,000-byte app.
        prefs.edit().putLong("recentt", System.currentTimeMillis()).putLong("recentv", 5_000_000).commit();
        ShadowProcess.clearKilledProcesses();

        new NotifyUpdateAlarm().onReceive(context, new Intent());
        // Handling the alarm re-arms it more than 190 seconds ahead.
        assertTrue(alarmFor(NotifyUpdateAlarm.class).getTriggerAtMs() > System.currentTimeMillis() + 190000);
        Robolectric.buildService(notifyAlarm.NotifyUpdateService.class).create().startCommand(0, 1);
        TestData.await(() -> notification(1) != null);
        assertEquals("Cache : 4.8MB", shadowOf(notification(1)).getContentText().toString());
        assertTrue(shadowOf(notification(1)).isOngoing());

        prefs.edit().putLong("recentt", 0).commit();
        Robolectric.buildService(notifyAlarm.NotifyUpdateService.class).create().startCommand(0, 2);
        TestData.await(() -> "Cache : 2.9MB".equals("" + shadowOf(notification(1)).getContentText()));
        joinThreads("NotifyUpdateThread");
        // Killed processes were cleared before the run. After joining the update thread, this
        // shows that thread finished without killing the app's own process.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        // Stopping must both cancel notification 1 and disarm its alarm.
        notifyAlarm.stopNotifyUpdates(context);
        assertNull(notification(1));
        assertNull(alarmFor(NotifyUpdateAlarm.class));
    }

    @Test
    public void bootReschedulesFromTheLastCleanAndTheInterval() {
        // 1000 + 7200000 = 7201000, so after boot the reminder falls due one interval after the
        // last clean, not after the boot.
        prefs.edit().putLong("last", 1000).putLong("time2", 7200000).commit();
        new BootReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(7201000, alarmFor(notifyAlarm.class).getTriggerAtMs());

        // The first boot's alarm is cancelled first, so the next checks see only what a boot with
        // -1 arms.
        BootReceiver.cancelAlarm(context);
        prefs.edit().putLong("time2", -1).commit();
        new BootReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(alarmFor(notifyAlarm.class));
        assertNull(alarmFor(NotifyUpdateAlarm.class));

        prefs.edit().putLong("time2", -2).commit();
        new BootReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(alarmFor(notifyAlarm.class));
        assertTrue(alarmFor(NotifyUpdateAlarm.class) != null);
    }

    @Test
    public void rescheduleOnlyForAlways() {
        // With "time2" unset, and again with 0, no status alarm is armed.
        notifyAlarm.rescheduleAlarmIfNeeded(context);
        assertNull(alarmFor(NotifyUpdateAlarm.class));
        prefs.edit().putLong("time2", 0).commit();
        notifyAlarm.rescheduleAlarmIfNeeded(context);
        assertNull(alarmFor(NotifyUpdateAlarm.class));
    }

    @Test
    public void widgetShowsTheTotalAndOpensTheScan() throws Exception {
        TestData.addApp("com.example.big", 3_000_000);
        TestData.addApp(TestData.REFUSED, 1_000_000);
        // Creating a widget instance alone arms WidgetUpdateAlarm.
        shadowOf(AppWidgetManager.getInstance(context)).createWidget(CacheWidget.class, R.layout.widget_word);
        assertTrue(alarmFor(WidgetUpdateAlarm.class) != null);

        new WidgetUpdateAlarm().onReceive(context, new Intent());
        // The update receiver re-arms itself more than 170 seconds ahead and starts UpdateService.
        // The test then drives that service with the captured intent.
        assertTrue(alarmFor(WidgetUpdateAlarm.class).getTriggerAtMs() > System.currentTimeMillis() + 170000);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(CacheWidget.UpdateService.class.getName(), started.getComponent().getClassName());
        ShadowProcess.clearKilledProcesses();
        CacheWidget.UpdateService service = Robolectric.buildService(CacheWidget.UpdateService.class, started)
                .create().startCommand(0, 1).get();
        // The service stops itself when its refresh is done. Joining "CacheRefreshThread" makes
        // the process check run after that thread has ended.
        TestData.await(() -> shadowOf(service).isStoppedBySelf());
        joinThreads("CacheRefreshThread");
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        long[] size = new long[1];
        // measureCacheSize waits for package-manager answers, so it goes through runBlocking. Its
        // checked NoSuchMethodException is turned into a test failure.
        runBlocking(() -> {
            try {
                size[0] = service.measureCacheSize();
            } catch (NoSuchMethodException e) {
                throw new AssertionError(e);
            }
        });
        View widget = service.buildWidgetViews(context, size[0]).apply(context, new FrameLayout(context));
        // The widget drops the B: the same 3,000,000 bytes read "2.9M".
        assertEquals("2.9M", ((TextView) widget.findViewById(R.id.word_title)).getText().toString());
        // Clicking the widget root opens the scan activity.
        widget.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(scan.class.getName(), opened.getComponent().getClassName());

        new CacheWidget().onDisabled(context);
        assertNull(alarmFor(WidgetUpdateAlarm.class));
    }

    @Test
    public void widgetTextAndIconByUnit() {
        CacheWidget.UpdateService service = Robolectric.buildService(CacheWidget.UpdateService.class).get();
        // Sizes below 1024 read "0", and 1536 bytes (1.5 KB) rounds to "2K". 5,000,000 bytes is
        // about 4.77 MB, read "4.8M", and 2 GiB reads "2.0G". Any size above zero gets widget_has,
        // including 1023, whose text is still "0".
        long[] sizes = {0, 1023, 1536, 5_000_000, 2L * 1024 * 1024 * 1024};
        String[] texts = {"0", "0", "2K", "4.8M", "2.0G"};
        for (int i = 0; i < sizes.length; i++) {
            View view = service.buildWidgetViews(context, sizes[i]).apply(context, new FrameLayout(context));
            assertEquals(texts[i], ((TextView) view.findViewById(R.id.word_title)).getText().toString());
            assertEquals(sizes[i] > 0 ? R.drawable.widget_has : R.drawable.widget_cleaned,
                    shadowOf(((ImageView) view.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
        }
    }
}
