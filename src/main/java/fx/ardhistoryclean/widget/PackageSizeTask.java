package fx.ardhistoryclean.widget;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;

/**
 * Requests the size stats of one package, with results delivered to a SizeObserver.
 */
class PackageSizeTask extends Thread {

	PackageInfo packageInfo;
	PackageManager packageManager;
	CountDownLatch latch;
	ScanTotal total ;
	Method sizeMethod;
	final CacheWidget.UpdateService service;

	public PackageSizeTask(CacheWidget.UpdateService service, PackageInfo pkgInfo, PackageManager packageManager, CountDownLatch latch, Method mGetPackageSizeInfoMethod, ScanTotal total2) {
		this.service = service;
		this.packageInfo = pkgInfo;
		this.packageManager = packageManager;
		this.latch = latch;
		this.sizeMethod = mGetPackageSizeInfoMethod;
		this.total = total2;
		

	}

	@Override
	public void run() {
		// The argument order must match the reflected signature (String packageName,
		// IPackageStatsObserver).
		Object[] arrayOfObject = new Object[2];
		arrayOfObject[0] = this.packageInfo.packageName;
		// The measured package's own name is passed as ownPackage, so the observer can skip this
		// app itself.
		CacheWidget.UpdateService.SizeObserver localSizeObserver =  new CacheWidget.UpdateService.SizeObserver(
				this.service, "",
					this.packageInfo,
					 this.packageInfo.applicationInfo.packageName,
					 this.total,
					 this.latch);
		arrayOfObject[1] = localSizeObserver;
		try {
			// A failed request is logged and counted down here, as no callback will come for it.
			this.sizeMethod.invoke(this.packageManager, arrayOfObject);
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
