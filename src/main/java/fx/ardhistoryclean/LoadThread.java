/*
 * Background thread that reloads scan's data. It posts ShowLoadingTask to scan's handler, loads
 * the cache and records its size, then queries and loads the call log, and finally posts
 * RefreshListTask and DismissLoadingTask. Progress goes through updateProgress at steps 0, 2, 3, 4
 * and 5. Most steps catch their own exceptions, so a failing step does not stop later ones. It
 * then sends load timing, and, once usettt exceeds ten, one-off reports of the saved options and
 * the reminder interval.
 */
package fx.ardhistoryclean;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

class LoadThread extends Thread {
    final scan scanner;

    LoadThread(scan scanner) {
        super();
        this.scanner = scanner;
    }

    public void run() {
        this.scanner.handler.post(new ShowLoadingTask(this));


        Log.d("aaa", "showloading");
        this.scanner.updateProgress(0);
        // Each reflection exception from loadCache is only printed, and the load goes on with
        // whatever cacheSize then holds.
        try {
            this.scanner.loadCache();
            Log.d("aaa", "getcahe");
        }
        catch (SecurityException e) {
            e.printStackTrace();
        }
        catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        try {
            // recentt and recentv record when this load ran and the cache size it found.
            SharedPreferences.Editor editor = this.scanner.prefs.edit();
            editor.putLong("recentt", System.currentTimeMillis());
            editor.putLong("recentv", this.scanner.cacheSize);
            editor.commit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // Only for backupInterval -2, reported below as "always". Failures are ignored.
        if(this.scanner.backupInterval==-2L)
        	try{
        		notifyAlarm.rescheduleAlarmIfNeeded(scanner);
        	}catch(Exception e){}

        this.scanner.updateProgress(2);
        try {
            // The static call lists are replaced by new empty lists before loadCalls runs, so
            // these fields no longer hold an earlier load's lists.
            scan.callLog = this.scanner.queryCallLog();
            scan.incomingCalls = new ArrayList<>();
            scan.outgoingCalls = new ArrayList<>();
            scan.missedCalls = new ArrayList<>();
        }
        catch (Exception e) {
        }

        this.scanner.updateProgress(3);
        try {
            this.scanner.loadCalls();
        }
        catch (Exception e) {
        }

        this.scanner.updateProgress(4);
        this.scanner.updateProgress(5);
        Log.d("aaa", "getcall");

        // Both tasks go through the same handler in this order, so the list is refreshed before
        // the overlay is hidden.
        this.scanner.handler.post(new RefreshListTask(this));
        this.scanner.handler.post(new DismissLoadingTask(this));
        try {
            Tracker tracker = EasyTracker.getInstance(this.scanner);
            // hasLoadedOnce is set only after these sends succeed, so if reporting fails, the next
            // load is again labelled first loading time.
            tracker.send(MapBuilder.createTiming((this.scanner.hasLoadedOnce ? "re-loading time" : "first loading time"), System.currentTimeMillis() - this.scanner.loadStartTime, "", null).build());
            if (this.scanner.cacheSize > 0) {
                // Rounds to whole megabytes. For example, 5,767,168 bytes is 5.5 MB, plus 0.5
                // gives 6, and the value sent is 6000.
                int sizeMb = (int) (this.scanner.cacheSize / 1024f / 1024f + 0.5);
                Log.d("aaa", "size=" + sizeMb);
                tracker.send(MapBuilder.createTiming("avg size", Long.valueOf(sizeMb * 1000), "", null).build());
            }
            this.scanner.hasLoadedOnce = true;
        }
        catch (Exception e) {
        }

        // report the chosen options once, after more than ten uses
        if ((this.scanner.prefs.getInt("usettt", 0) > 10) && !(this.scanner.prefs.getBoolean("ccheck", false))) {
            this.scanner.prefs.edit().putBoolean("ccheck", true).commit();
            int option;
            // Preference keys save3 to save5 are reported as option1 to option3.
            for(option = 3; option <= 5; ++option) {
                boolean checked = this.scanner.prefs.getBoolean("save" + option, false);
                this.scanner.trackEvent("checked option", "option" + (option - 2), (checked ? "checked" : "unchecked"));
            }
        }

        if ((this.scanner.prefs.getInt("usettt", 0) > 10) && !(this.scanner.prefs.getBoolean("c2check", false))) {
            this.scanner.prefs.edit().putBoolean("c2check", true).commit();
            // The values -2, -1 and 0 are reported by name, and positive values as whole hours
            // (86,400,000 gives 24). Values below -2 send no event.
            if (this.scanner.backupInterval == -2) {
                this.scanner.trackEvent("reminder", "always", null);
                return;
            }

            if (this.scanner.backupInterval == -1) {
                this.scanner.trackEvent("reminder", "never", null);
                return;
            }

            if (this.scanner.backupInterval == 0) {
                this.scanner.trackEvent("reminder", "when start", null);
                return;
            }

            if (this.scanner.backupInterval > 0) {
                this.scanner.trackEvent("reminder", "" + this.scanner.backupInterval / 1000 / 3600, null);
                return;
            }
        }
    }
}
