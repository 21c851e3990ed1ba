/*
 * Takes each package's stats answer on a binder callback, so shared state changes only under the
 * scan.cacheList lock: the AppSizeInfo, the byte total and scannedCount all change there. The
 * finally block runs for every answer, even a failed or null one, so the progress post and the
 * latch countdown that loadCache waits on happen once per answer.
 */
package fx.ardhistoryclean;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.os.Build;

/**
 * One instance per package during a scan. A cache above the floor is listed and added to the
 * activity's total, and every answer moves the progress on.
 */
class ProgressTask extends IPackageStatsObserver.Stub {

	final scan activity;
	String label;
	PackageInfo packageInfo;
	String packageName;

	ProgressTask(scan activity, String label, PackageInfo packageInfo, String packageName) {
		this.activity = activity;
		this.label = label;
		this.packageInfo = packageInfo;
		this.packageName = packageName;
	}

	@Override
	public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
		try {
			long cacheSize = pStats.cacheSize;
			// like PackageStatsObserver: this app and caches up to 25 KB on API 17+ are not counted
			if (!activity.getPackageName().equals(packageName)
					&& !(Build.VERSION.SDK_INT >= 17 && cacheSize <= 25 * 1024)) {
				AppSizeInfo info = new AppSizeInfo(activity, packageName, cacheSize, null, label,
						packageInfo.applicationInfo);
				synchronized (scan.cacheList) {
					scan.cacheList.add(info);
					activity.cacheSize += cacheSize;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			synchronized (scan.cacheList) {
				activity.scannedCount++;
			}
			activity.handler.post(new ProgressUpdateTask(this));
			// Counted down last, after the progress post, so when loadCache's await returns every
			// answer has already been counted and queued.
			activity.cacheLatch.countDown();
		}
	}
}
