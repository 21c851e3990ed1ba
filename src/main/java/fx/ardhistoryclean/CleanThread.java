/*
 * Background thread that runs one cleaning pass for the scan activity. It posts a progress dialog,
 * saves the start time as the last clean time, then walks nine numbered options, each switched on
 * by a "save<i>" preference. For each enabled option it runs the matching clean call and posts a
 * UI task through activity.handler. Each option sits in its own try, so a failing option does not
 * stop the rest. ShowSuccessTask is posted at the end, after resultText has collected a line for
 * each enabled option.
 */
package fx.ardhistoryclean;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

class CleanThread extends Thread {

	final scan activity;

	CleanThread(scan activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.post(new ShowDialogTask(this));
		SharedPreferences prefs = activity.getSharedPreferences("set",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = prefs.edit();
		// The time is saved before any cleaning, so BootReceiver (via "last") and
		// TimeIntervalSelectListener (via lastCleanTime) schedule from the moment the pass
		// started.
		activity.lastCleanTime = System.currentTimeMillis();
		ed.putLong("last", activity.lastCleanTime);
		ed.commit();
		String cleaned = (String) activity.getText(R.string.cleaned);
		// resultText restarts from a single newline each pass. labels needs at least nine entries,
		// or that option's lookup throws and the catch skips it.
		activity.resultText = "\n";
		String[] labels = activity.getResources().getStringArray(R.array.sa);
		for (int i = 0; i < 9; i++) {
			try {
				boolean checked = false;
				// An option never saved defaults to off for 3 to 5 and to on for every other
				// index. Example: with fresh preferences, options 0, 1, 2, 6, 7 and 8 run.
				if (i >= 3 && i <= 5) {
					checked = prefs.getBoolean("save" + i,
							false);

				} else {

					checked = prefs.getBoolean("save" + i,
							true);
				}
				if (checked) {
					activity.resultText += labels[i] + " " + cleaned + "\n";
					// With dryRun set, options 0, 1 and 3 to 7 skip their data calls, but the
					// in-memory lists are still emptied and the UI tasks still posted. Options 2
					// and 8 run regardless.
					switch (i) {
					case 0:
						if (!activity.dryRun) {
							activity.cleanBrowserHistory();
						}
						// The list is cleared while holding its own monitor, so other code
						// synchronizing on it does not see it mid-change.
						synchronized (activity.historyList) {
							activity.historyList.clear();
						}
						activity.handler.post(new BrowserDataCleanTask(
								this));
						break;
					case 1:
						if (!activity.dryRun) {
							activity.deleteCache(activity);
						}
						synchronized (activity.cacheList) {
							// cacheSize is zeroed together with the list, so the total shown
							// matches an empty list.
							activity.cacheSize = 0;
							activity.cacheList = new ArrayList<>();
						}
						activity.handler.post(new CacheCleanTask(this));
						break;
					case 2:
						activity.cleanClipboard();
						break;
					case 3:
						if (!activity.dryRun) {
							activity.cleanIncomingCalls();
						}
						synchronized (activity.incomingCalls) {
							activity.incomingCalls.clear();
						}
						activity.handler.post(new IncomingCallCleanTask(
								this));
						break;
					case 4:
						if (!activity.dryRun) {
							activity.cleanOutgoingCalls();
						}
						synchronized (activity.outgoingCalls) {
							activity.outgoingCalls.clear();
						}
						activity.handler.post(new OutgoingCallCleanTask(
								this));

						break;
					case 5:
						if (!activity.dryRun) {
							activity.cleanMissedCalls();
						}
						synchronized (activity.missedCalls) {
							activity.missedCalls.clear();
						}
						activity.handler.post(new MissedCallCleanTask(
								this));
						break;
					case 6:
						if (!activity.dryRun) {
							activity.cleanMapHistory();
						}
						break;
					case 7:
						if (!activity.dryRun) {
							activity.cleanYoutubeHistory();
						}
						break;
					case 8:
						// cleanMemory runs on this worker thread; only its result is posted to
						// show as a toast.
						activity.handler.post(new ToastTask(this, MemoryCleaner.cleanMemory(activity)));
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The handler runs posts in order, so success is shown after every per-option update
		// posted above.
		activity.handler.post(new ShowSuccessTask(this));
	}
}
