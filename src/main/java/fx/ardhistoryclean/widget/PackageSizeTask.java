/*
 * Issues one reflected getPackageSizeInfo request for a single package, passing a SizeObserver
 * that carries the shared latch and ScanTotal. The latch is counted down for this package either
 * by the observer's callback or by the catch blocks here when the reflective call throws.
 * measureCacheSize calls run() directly, so the request is made on the caller's thread.
 */
package fx.ardhistoryclean.widget;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;

class PackageSizeTask extends Thread {

	PackageInfo packageInfo;
	PackageManager packageManager;
	CountDownLatch latch;
	ScanTotal total ;
	Method sizeMethod;
	final CacheWidget.UpdateService service;

	public PackageSizeTask(CacheWidget.UpdateService service, PackageInfo packageInfo, PackageManager packageManager, CountDownLatch latch, Method sizeMethod, ScanTotal total) {
		this.service = service;
		this.packageInfo = packageInfo;
		this.packageManager = packageManager;
		this.latch = latch;
		this.sizeMethod = sizeMethod;
		this.total = total;
		

	}

	@Override
	public void run() {
		// The argument order must match getPackageSizeInfo(String, IPackageStatsObserver), as
		// looked up in measureCacheSize.
		Object[] parameters = new Object[2];
		parameters[0] = this.packageInfo.packageName;
		// ownPackage is the measured package's own name, which SizeObserver compares with the
		// service's package to skip this app.
		CacheWidget.UpdateService.SizeObserver observer =  new CacheWidget.UpdateService.SizeObserver(
				this.service, "",
					this.packageInfo,
					 this.packageInfo.applicationInfo.packageName,
					 this.total,
					 this.latch);
		parameters[1] = observer;
		try {
			// A failed request is logged and counted down here, as no callback will come for it.
			this.sizeMethod.invoke(this.packageManager, parameters);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			this.latch.countDown();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			this.latch.countDown();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			this.latch.countDown();
		}
	}

}
