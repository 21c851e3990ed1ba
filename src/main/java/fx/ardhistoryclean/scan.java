/*
 * Drives the main screen: onCreate loads preferences, looks up app icons, installs the
 * ScanListAdapter, wires the buttons and ads, then starts a scan. startScan reads browser history
 * at once and leaves the rest to a LoadThread; loadCache starts one thread per installed package
 * and blocks on cacheLatch until every answer has counted down. The clean and clear methods delete
 * from content providers or free storage through a reflected call, then reset the lists and the
 * adapter's counts. Results sit in static lists, and cacheList doubles as the lock for the cache
 * totals.
 */
package fx.ardhistoryclean;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SearchRecentSuggestionsProvider;
import android.content.SharedPreferences;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Browser;
import android.provider.CallLog;
import android.provider.SearchRecentSuggestions;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.example.android.pinprogress.PinProgressButton;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * The main screen: the rows to clean with their counts, the scan that fills them and the clean
 * that empties them.
 */
public class scan extends ListActivity {

	/**
	 * Static, so the scan's results outlive an activity instance; loadHistory swaps in a new
	 * historyList rather than filling the old one.
	 */
	static ArrayList<HistoryItem> historyList = new ArrayList<HistoryItem>();
	/**
	 * Also the lock for cacheSize, scannedCount and totalCount; loadCache and clearCache replace
	 * the list while holding its monitor.
	 */
	static ArrayList<AppSizeInfo> cacheList = new ArrayList<AppSizeInfo>();
	static List<CallRecord> callLog = new ArrayList<CallRecord>();
	static ArrayList<CallRecord> incomingCalls = new ArrayList<CallRecord>();
	static ArrayList<CallRecord> outgoingCalls = new ArrayList<CallRecord>();
	static ArrayList<CallRecord> missedCalls = new ArrayList<CallRecord>();
	static boolean demoMode = false;
	// true from the start of a scan until its loading layout is dismissed
	static boolean loadingShown;

	/**
	 * Created with the activity on the main thread, so every Runnable posted to it runs on the UI
	 * thread.
	 */
	final Handler handler = new Handler();
	SharedPreferences prefs;
	ScanListAdapter listAdapter;
	TextView titleView;
	int theme;
	/**
	 * Read from "time2"; the default is six hours in milliseconds, 6 × 3,600,000 = 21,600,000.
	 */
	long backupInterval;
	long lastCleanTime;

	View loadingLayout;
	TextView progressText;
	PinProgressButton progressBar;
	String progressLabel;
	int scannedCount;
	int totalCount;
	CountDownLatch cacheLatch;
	Method getPackageSizeInfoMethod;
	/**
	 * Sum in bytes of the listed caches, reset to 0 by loadCache and clearCache.
	 */
	long cacheSize;
	long loadStartTime;
	boolean hasLoadedOnce;
	/**
	 * Never null: an empty clipboard is stored as "".
	 */
	String clipboardText = "";

	CleanThread cleanThread;
	boolean dryRun;
	String resultText;
	ProgressDialog progressDialog;
	int dialogAction;

	boolean showAds;
	boolean interstitialEnabled;
	boolean interstitialShown;
	boolean skipInterstitial;
	String cleanTag = "";
	InterstitialAd interstitial;
	InterstitialAd ad;
	Dialog rateDialog;

	boolean showDownloads;
	String downloadsLabel;
	Drawable downloadsIcon;
	Drawable browserIcon;
	Drawable googleIcon;
	Drawable youtubeIcon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);

		prefs = getSharedPreferences("set", Context.MODE_PRIVATE);
		// Adds one to the launch counter "usettt" on every creation.
		prefs.edit().putInt("usettt", prefs.getInt("usettt", 0) + 1).commit();
		theme = prefs.getInt("theme", 0);
		backupInterval = prefs.getLong("time2", AlarmManager.INTERVAL_HOUR * 6);
		lastCleanTime = prefs.getLong("last", 111111);
		progressLabel = getString(R.string.scanning);

		findAppIcons();
		titleView = (TextView) findViewById(R.id.title);
		listAdapter = new ScanListAdapter(this);
		setListAdapter(listAdapter);
		applyTheme();

		findViewById(R.id.scanbutton).setOnClickListener(new ScanButtonClickListener(this));
		findViewById(R.id.cleanbutton).setOnClickListener(new ShowDialogClickListener(this));
		findViewById(R.id.themebutton).setOnClickListener(new ChangeThemeListener(this));
		findViewById(R.id.reminderbutton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDialog(2);
			}
		});
		findViewById(R.id.helpbutton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(scan.this, help.class));
			}
		});

		// Math.random() is in [0, 1), so a stored rate of 0 never enables the interstitial, 1
		// always does, and 0.3 does on about three launches in ten.
		interstitialEnabled = Math.random() < prefs.getFloat("interadinter", 0f);
		interstitial = new InterstitialAd(this);
		interstitial.setAdListener(new AdEventListener(this));
		ad = new InterstitialAd(this);
		ad.setAdListener(new AdTrackingListener(this, true));
		new InterAdRateFetchThread(this).start();

		// Runs last, after the adapter, title view and listeners are in place.
		startScan();
	}

	/**
	 * The installed apps behind the browser, Google, YouTube and Downloads rows.
	 */
	private void findAppIcons() {
		PackageManager pm = getPackageManager();
		// Resolving a bare http URL finds the default handler for web links; with none,
		// browserIcon stays null.
		ResolveInfo browser = pm.resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), 0);
		if (browser != null) {
			browserIcon = browser.loadIcon(pm);
		}
		googleIcon = appIcon("com.google.android.googlequicksearchbox");
		youtubeIcon = appIcon("com.google.android.youtube");
		ResolveInfo downloads = pm.resolveActivity(new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS), 0);
		// Without a Downloads handler, downloadsLabel and downloadsIcon stay null and
		// showDownloads is false.
		showDownloads = downloads != null;
		if (showDownloads) {
			downloadsLabel = downloads.loadLabel(pm).toString();
			downloadsIcon = downloads.loadIcon(pm);
		}
	}

	/**
	 * Returns null instead of throwing when the package is not installed.
	 */
	private Drawable appIcon(String packageName) {
		try {
			return getPackageManager().getApplicationIcon(packageName);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	void applyTheme() {
		// Theme 0 is dark; every other value gives the light theme.
		ThemeConfig config = theme == 0 ? ThemeConfig.darkTheme : ThemeConfig.lightTheme;
		findViewById(R.id.root).setBackgroundColor(config.backgroundColor);
		titleView.setTextColor(config.textColor);
	}

	void changeTheme() {
		// Flips between 0 and 1 and stores the result before redrawing, so the next onCreate reads
		// the new choice.
		theme = theme == 0 ? 1 : 0;
		prefs.edit().putInt("theme", theme).commit();
		applyTheme();
		// Makes the list rebuild its rows so they pick up the new theme too.
		listAdapter.notifyDataSetChanged();
	}

	boolean isScanning() {
		// Reads the static flag, so it reports a scan started by any instance of this screen.
		return loadingShown;
	}

	boolean isBusy() {
		// cleanThread is null before the first clean, which counts as not busy.
		return isScanning() || (cleanThread != null && cleanThread.isAlive());
	}

	void startScan() {
		// Set before LoadThread starts, so isScanning and isBusy are true from this call on.
		loadingShown = true;
		loadStartTime = System.currentTimeMillis();
		// The clipboard is captured at scan time, and showClipboardDetail later shows this copy,
		// not the live clipboard.
		CharSequence clip = ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).getText();
		clipboardText = clip == null ? "" : clip.toString();
		// History is loaded synchronously before the thread starts; the remaining work is
		// LoadThread's.
		loadHistory();
		new LoadThread(this).start();
	}

	View createLoadingLayout() {
		ViewGroup root = (ViewGroup) findViewById(R.id.root);
		// With attachToRoot false the root's layout params still apply, yet inflate returns the
		// loading view itself rather than root; the view is then added by hand.
		View layout = LayoutInflater.from(this).inflate(R.layout.loading, root, false);
		root.addView(layout);
		progressText = (TextView) layout.findViewById(R.id.progresstext);
		progressBar = (PinProgressButton) layout.findViewById(R.id.pin_progress);
		return layout;
	}

	/**
	 * Step 0 starts the bar at 10; the cache scan takes it to 85 and steps 2 to 5 on to 100.
	 */
	void updateProgress(int step) {
		// Step 1 gives 80, 2 gives 85 and 5 gives 100; a step above 5 passes 100.
		handler.post(new SetProgressRunnable(this, step == 0 ? 10 : 75 + step * 5));
	}

	/**
	 * Measures every installed app's cache and waits for all the answers.
	 */
	void loadCache() throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
		PackageManager pm = getPackageManager();
		List<PackageInfo> pkgs = pm.getInstalledPackages(0);
		// Looked up before anything is reset, so a missing getPackageSizeInfo throws with the last
		// results still in place.
		getPackageSizeInfoMethod = pm.getClass().getMethod("getPackageSizeInfo", String.class,
				IPackageStatsObserver.class);
		// Reset under the same lock ProgressTask takes, so the list and its counts change
		// together.
		synchronized (cacheList) {
			cacheList = new ArrayList<AppSizeInfo>();
			cacheSize = 0;
			scannedCount = 0;
			totalCount = pkgs.size();
		}
		// One count per package, each of which must be counted down exactly once, by an answer or
		// a failed request, or await never returns; with no packages the count is 0 and await
		// returns at once.
		cacheLatch = new CountDownLatch(pkgs.size());
		for (PackageInfo pkg : pkgs) {
			new PackageSizeThread(this, pkg).start();
		}
		try {
			// Blocks the calling thread until every package is done; an interrupt is logged and
			// the method returns with whatever arrived.
			cacheLatch.await();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The browser's history: the rows of its bookmarks table that are not bookmarks, oldest
	 * first.
	 */
	void loadHistory() {
		ArrayList<HistoryItem> list = new ArrayList<HistoryItem>();
		// The projection order fixes the column indexes 0 to 4 read below.
		Cursor c = getContentResolver().query(Browser.BOOKMARKS_URI,
				new String[] { "title", "url", "created", "date", "visits" }, "bookmark = ?",
				new String[] { "0" }, "date ASC");
		if (c != null) {
			while (c.moveToNext()) {
				HistoryItem item = new HistoryItem(c.getString(0), c.getString(1));
				item.createdTime = c.getLong(2);
				item.lastVisitTime = c.getLong(3);
				item.visitCount = c.getInt(4);
				list.add(item);
			}
			c.close();
		}
		// The list is built apart and swapped in whole, so readers never see it half filled; a
		// null cursor leaves it empty.
		historyList = list;
	}

	List<CallRecord> queryCallLog() {
		return new CallLogReader().readCallRecords(getContentResolver(), new ArrayList<CallRecord>(),
				new ArrayList<CallRecord>(), new ArrayList<CallRecord>());
	}

	/**
	 * Splits the call log by the type CallLogReader gives: "0" incoming, "1" outgoing, "2"
	 * missed.
	 */
	void loadCalls() {
		for (CallRecord call : callLog) {
			if ("0".equals(call.type)) {
				incomingCalls.add(call);
			} else if ("1".equals(call.type)) {
				outgoingCalls.add(call);
			} else if ("2".equals(call.type)) {
				missedCalls.add(call);
			}
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// The framework creates each id once and reshows the kept dialog, so values computed here,
		// such as the checked interval, are not refreshed later.
		switch (id) {
		case 1:
			Dialog dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.confirm);
			dialog.findViewById(R.id.okbutton).setOnClickListener(new CleanConfirmListener(this, dialog));
			dialog.findViewById(R.id.cancelbutton).setOnClickListener(new DismissDialogListener(this, dialog));
			return dialog;
		case 2:
			String[] labels = getResources().getStringArray(R.array.intervals);
			int[] hours = getResources().getIntArray(R.array.intervalvalues);
			long[] values = new long[hours.length];
			// Stays -1, meaning no preselected item, when no entry equals backupInterval; if
			// several match, the last wins.
			int checked = -1;
			for (int i = 0; i < values.length; i++) {
				values[i] = hours[i];
				if (values[i] == backupInterval) {
					checked = i;
				}
			}
			return new AlertDialog.Builder(this).setTitle(R.string.reminder)
					.setSingleChoiceItems(labels, checked, new TimeIntervalSelectListener(this, labels, values))
					.create();
		// Id of the cleaning progress dialog; the user cannot cancel it, so it stays up until
		// dismissed in code.
		case 46294737:
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(getText(R.string.cleaning));
			progressDialog.setCancelable(false);
			return progressDialog;
		}
		return super.onCreateDialog(id);
	}

	/**
	 * Cleans the checked rows; with real false it is a dry run that only empties the lists.
	 */
	void cleanAll(boolean real) {
		dryRun = !real;
		startClean();
	}

	void clearData(boolean real) {
		cleanAll(real);
	}

	void startClean() {
		// A new CleanThread on each call; isBusy only follows the latest one.
		cleanThread = new CleanThread(this);
		cleanThread.start();
	}

	void clearCache() {
		try {
			// A failure to free storage is only logged; the counts below are reset either way, so
			// the cache row reads zero.
			deleteCache(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		synchronized (cacheList) {
			cacheSize = 0;
			cacheList = new ArrayList<AppSizeInfo>();
		}
		listAdapter.refreshCacheCount();
	}

	void clearBrowser() {
		cleanBrowserHistory();
		// The provider rows are deleted first, then the in-memory list, then the row's count is
		// refreshed from it.
		historyList.clear();
		listAdapter.refreshBrowserCount();
	}

	// SaveConfirmListener calls it; no screen shows its dialog
	void saveSettings(boolean save) {
	}

	void cleanBrowserHistory() {
		// Same filter as loadHistory, so only the rows the scan listed are deleted and bookmarks
		// stay.
		getContentResolver().delete(Browser.BOOKMARKS_URI, "bookmark = ?", new String[] { "0" });
	}

	/**
	 * Asks the package manager to free all the storage it can, which empties every app's cache.
	 */
	void deleteCache(Context context) throws Exception {
		PackageManager pm = context.getPackageManager();
		Method freeStorage = pm.getClass().getMethod("freeStorageAndNotify", long.class,
				IPackageDataObserver.class);
		// Long.MAX_VALUE asks for as much space as possible; with a null observer no completion is
		// reported, and an exception thrown inside comes back wrapped in
		// InvocationTargetException.
		freeStorage.invoke(pm, Long.MAX_VALUE, null);
	}

	void cleanClipboard() {
		// Posted so the clipboard is changed on the UI thread whatever thread calls this.
		handler.post(new ClearClipboardTask(this));
	}

	void cleanIncomingCalls() {
		cleanCalls(CallLog.Calls.INCOMING_TYPE);
	}

	void cleanOutgoingCalls() {
		cleanCalls(CallLog.Calls.OUTGOING_TYPE);
	}

	void cleanMissedCalls() {
		cleanCalls(CallLog.Calls.MISSED_TYPE);
	}

	private void cleanCalls(int type) {
		// The call type goes in as text, so INCOMING_TYPE 1 becomes "1".
		getContentResolver().delete(CallLog.Calls.CONTENT_URI, "type = ?",
				new String[] { String.valueOf(type) });
	}

	void cleanMapHistory() {
		// Clears every saved query recorded under that suggestion authority.
		new SearchRecentSuggestions(this, "com.google.android.maps.SearchHistoryProvider",
				SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES).clearHistory();
	}

	void cleanYoutubeHistory() {
		new SearchRecentSuggestions(this, "com.google.android.youtube.SuggestionProvider",
				SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES).clearHistory();
	}

	void showBrowserDetail() {
		showDetail(showhistorydetails.class);
	}

	void showCacheDetail() {
		showDetail(showcachedetails.class);
	}

	void showClipboardDetail() {
		// The detail screen reads this static field, so it is set before the screen starts.
		showclipboarddetails.clipText = clipboardText;
		showDetail(showclipboarddetails.class);
	}

	void showIncomingDetail() {
		showCallDetail(incomingCalls, 0);
	}

	void showOutgoingDetail() {
		showCallDetail(outgoingCalls, 1);
	}

	void showMissedDetail() {
		showCallDetail(missedCalls, 2);
	}

	private void showCallDetail(List<CallRecord> entries, int type) {
		showincomingcalldetails.callEntries = entries;
		// The type doubles as the title index: 0 incoming, 1 outgoing, 2 missed, matching the
		// three callers.
		showincomingcalldetails.callType = type;
		showincomingcalldetails.titleIndex = type;
		showDetail(showincomingcalldetails.class);
	}

	private void showDetail(Class<?> screen) {
		startActivity(new Intent(this, screen));
		// Called right after startActivity so the zoom animations apply to this transition.
		overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}

	void onChromeRowClick() {
		openApp("com.android.chrome");
	}

	void onMapsRowClick() {
		openApp("com.google.android.apps.maps");
	}

	void onGoogleRowClick() {
		openApp("com.google.android.googlequicksearchbox");
	}

	void onYoutubeRowClick() {
		openApp("com.google.android.youtube");
	}

	void onDownloadsRowClick() {
		startActivity(new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS));
	}

	private void openApp(String packageName) {
		Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
		// A null intent means the app is missing or has no launcher entry, and the tap does
		// nothing.
		if (intent != null) {
			startActivity(intent);
		}
	}

	void showRateDialog() {
		rateDialog = new Dialog(this);
		rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		rateDialog.setContentView(R.layout.rate);
		rateDialog.findViewById(R.id.ratebutton).setOnClickListener(new RateClickListener(this));
		rateDialog.findViewById(R.id.laterbutton).setOnClickListener(new CancelClickListener(this));
		rateDialog.findViewById(R.id.neverbutton).setOnClickListener(new RateDialogCancelListener(this));
		rateDialog.show();
	}

	void openRatePage() {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
	}

	void trackEvent(String category, String action, String label) {
		// Analytics errors are logged and never reach the caller.
		try {
			EasyTracker.getInstance(this).send(MapBuilder.createEvent(category, action, label, null).build());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	long timeBetween(long from, long to) {
		// Negative when to is earlier than from.
		return to - from;
	}
}
