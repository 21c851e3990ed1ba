/*
 * Asks the package manager, through the reflected getPackageSizeInfoMethod held by scan, for one
 * package's sizes, passing the package name and a new ProgressTask as the callback. It runs on its
 * own thread. Only the three reflection failure paths here count down cacheLatch, so a waiter on
 * that latch still gets a count for a package whose call could not be made.
 */
package fx.ardhistoryclean;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.lang.reflect.InvocationTargetException;

class PackageSizeThread extends Thread {
    PackageInfo packageInfo;
    final scan owner;

    public PackageSizeThread(scan owner, PackageInfo packageInfo) {
        this.owner = owner;
        this.packageInfo = packageInfo;
    }

    @Override
    public void run() {
        PackageManager pm = owner.getPackageManager();
        Object[] parameters = new Object[]{this.packageInfo.packageName, new ProgressTask(this.owner, "", this.packageInfo, this.packageInfo.applicationInfo.packageName)};
        try {
            this.owner.getPackageSizeInfoMethod.invoke(pm, parameters);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            this.owner.cacheLatch.countDown();
        } catch (IllegalAccessException e2) {
            e2.printStackTrace();
            this.owner.cacheLatch.countDown();
        } catch (InvocationTargetException e3) {
            e3.printStackTrace();
            this.owner.cacheLatch.countDown();
        }
    }
}
