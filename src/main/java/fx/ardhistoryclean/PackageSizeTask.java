/*
 * Starts one size query for a single package on its own thread, by invoking a reflected method on
 * the package manager with a PackageStatsObserver that carries the shared latch and total.
 */
package fx.ardhistoryclean;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;

/**
 * Requests the size stats of one package, with results delivered to a PackageStatsObserver.
 */
class PackageSizeTask extends Thread {

	PackageInfo packageInfo;
	PackageManager packageManager;
	CountDownLatch latch;
	CacheTotal total;
	Method sizeMethod;

	PackageSizeTask(PackageInfo pkgInfo, PackageManager packageManager, CountDownLatch latch, Method sizeMethod, CacheTotal total) {
		this.packageInfo = pkgInfo;
		this.packageManager = packageManager;
		this.latch = latch;
		this.sizeMethod = sizeMethod;
		this.total = total;
	}

	@Override
	public void run() {
		PackageStatsObserver observer = new PackageStatsObserver("", packageInfo,
				packageInfo.packageName, total, latch);
		try {
			sizeMethod.invoke(packageManager, packageInfo.packageName, observer);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			// If the invocation itself throws, no answer will come, so the latch is counted down
			// here to keep a waiter from blocking forever on this package.
			latch.countDown();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			latch.countDown();
		}
	}
}
