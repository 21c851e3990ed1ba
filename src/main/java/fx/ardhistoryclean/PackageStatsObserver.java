/*
 * Adds one package's cache size, as delivered by the system stats callback, to a shared CacheTotal
 * and then releases one count of the caller's latch. The countdown is in finally, so the waiting
 * caller does not hang when reading the stats throws.
 */
package fx.ardhistoryclean;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.os.Build;

import java.util.concurrent.CountDownLatch;

class PackageStatsObserver extends IPackageStatsObserver.Stub {

	public PackageStatsObserver(String label, PackageInfo packageInfo, String packageName, CacheTotal total, CountDownLatch latch) {
		super();

		this.label = label;
		this.packageInfo = packageInfo;
		this.packageName = packageName;
		this.total = total;
		this.latch = latch;
	}

	String label;
	PackageInfo packageInfo;
	String packageName;
	CacheTotal total;
	CountDownLatch latch;

	@Override
	public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
		try {

			// this app's own cache is not counted
			if (!"fx.ardhistoryclean".equals(packageName)) {
				long cacheSize = pStats.cacheSize;
				// on API 17+ small caches up to 25 KB are treated as empty
				if (Build.VERSION.SDK_INT >= 17 && cacheSize <= 25 * 1024) {
					cacheSize = 0;
				}
				synchronized (total) {
					total.bytes += cacheSize;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			latch.countDown();
		}
	}

}
