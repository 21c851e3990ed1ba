/*
 * Provides a home-screen widget that shows the total cache size of installed apps. onUpdate sets a
 * one-shot RTC alarm aimed at WidgetUpdateAlarm, which starts UpdateService and re-arms the alarm.
 * Each service start spawns a CacheRefreshThread. That thread calls measureCacheSize, which
 * requests every installed package's size through a reflected PackageManager method and blocks on
 * a latch until each package is accounted for. The thread then builds the RemoteViews from the
 * total. onDisabled cancels the alarm and stops the service.
 */
package fx.ardhistoryclean.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.os.Build;
import android.os.IBinder;
import android.text.Html;
import android.util.Log;
import android.widget.RemoteViews;

import fx.ardhistoryclean.MemoryCleaner;
import fx.ardhistoryclean.R;
import fx.ardhistoryclean.scan;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.CountDownLatch;

public class CacheWidget extends AppWidgetProvider {

	@Override
	public void onDisabled(Context context) {
		// The alarm is cancelled before the service stops, since a later alarm would start the
		// service again.
		UpdateService.cancelAlarm(context);
		Intent service = new Intent(context, UpdateService.class);
		context.stopService(service);
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		Log.d("aaa","update by system");
		// An alarm set for the current time fires at once; WidgetUpdateAlarm then keeps the cycle
		// going.
		UpdateService.scheduleAlarm(context,System.currentTimeMillis());
	}

	public static class UpdateService extends Service {


		Timer refreshTimer;
		/**
		 * Divides the byte count by 1024 at most three times (K, M, G), each step only while the
		 * value exceeds 900, then picks decimals from the scaled value and the flag. Example:
		 * 1,500,000 bytes gives 1464.8 K, then 1.43 M; with format true it is under 10 and not K,
		 * so "%.1f" gives "1.4M". String.format uses the default locale, so the decimal mark may
		 * be a comma.
		 */
		private static String formatSize(long size, boolean format)
		{
			String suffix=null;

			float threshold=1024.0f;
			float result = size;
			String realSize;
			// Compared against 1024, so zero, negative sizes and anything under one K return "0"
			// with no suffix.
			if(result<threshold) return "0";

			if(result>900){
				suffix="K";
				result = result / 1024;
			}
			if(result>900){
				suffix="M";
				result = result / 1024;
			}
			if(result>900){
				suffix="G";
				result = result / 1024;
			}
			// Values under 1 can occur after scaling, such as 901 K becoming 0.88 M. Under 10 with
			// format true, K drops decimals while M and G keep one. Under 100 with format true,
			// there are no decimals. With format false, values below 100 keep two decimals.
			if(result<1)realSize=String.format("%.2f",result);
			else if(result<10&&format)realSize="K".equals(suffix)?String.format("%.0f", result):String.format("%.1f",result);
			else if(result<10)realSize=String.format("%.2f",result);
			else if(result<100&&format)realSize=String.format("%.0f",result);
			else if(result<100)realSize=String.format("%.2f",result);
			else realSize=String.format("%.0f",result);

			return realSize
					+(suffix==null || suffix.length()<1 ? "" : suffix);
		}

		/**
		 * The intent and request code 0 match those in scheduleAlarm, so the PendingIntent matches
		 * and cancel removes that alarm.
		 */
		public static void cancelAlarm(Context context) {
			Log.d("aaa","cancel alarm");
			Intent intent = new Intent(context, WidgetUpdateAlarm.class);
			PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);   
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(ALARM_SERVICE);	
			alarmManager.cancel(sender);
		}

		public static void scheduleAlarm(Context context, long fromTime) {
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(ALARM_SERVICE);
			Intent intent = new Intent(context,WidgetUpdateAlarm.class);
			PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);
			// Cancelling first leaves at most one pending alarm. RTC does not wake the device, so
			// an alarm due during sleep is delivered at the next wake.
			alarmManager.cancel(sender);
			alarmManager.set(AlarmManager.RTC,fromTime,sender);
		}


		@Override
		public IBinder onBind(Intent intent) {
			return null;
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			Log.d("aaa","service destroy");
			if(this.refreshTimer!=null)this.refreshTimer.cancel();
		}

		@Override
		public void onStart(Intent intent, int startId) {
			// Every start launches a new thread, so two alarms close together can run two
			// measurements at once; each thread stops the service when it finishes.
			Log.d("aaa","widget refresh");
			// measure cache sizes off the main thread
			new CacheRefreshThread(this).start();
		}

		/**
		 * The latch gets one count per installed package before any request is sent, so await
		 * returns only after every package has either called back or failed in PackageSizeTask. An
		 * empty package list gives a zero-count latch, and the method returns 0 at once.
		 * NoSuchMethodException propagates when the PackageManager class has no
		 * getPackageSizeInfo(String, IPackageStatsObserver).
		 */
		public long measureCacheSize() throws NoSuchMethodException
		{
			List<PackageInfo> pkgInfos = getPackageManager().getInstalledPackages(0);
			int count=pkgInfos.size();

			final CountDownLatch latch = new CountDownLatch(count);


			Method mGetPackageSizeInfoMethod = getPackageManager().getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
			mGetPackageSizeInfoMethod.setAccessible(true);

			ScanTotal total = new ScanTotal(this);
			for(Iterator<PackageInfo> i = pkgInfos.iterator() ; i.hasNext() ;){
				PackageInfo packageInfo = i.next();
				// run() is called directly rather than start(), so requests go out one after
				// another on this thread, and the results arrive later through the observers.
				new PackageSizeTask(this, packageInfo, getPackageManager(), latch, mGetPackageSizeInfoMethod, total).run();
			}


			try {
				// If interrupted, the trace is printed and whatever total has been summed so far
				// is returned.
				latch.await();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			pkgInfos.clear();
			return total.total;

		}
		
		public RemoteViews buildWidgetViews(Context context, long cacheSize){
			// assign the view
			RemoteViews views = new RemoteViews(context.getPackageName(),
					R.layout.widget_word);

			views.setTextViewText(R.id.word_title, Html.fromHtml(MemoryCleaner.wrapInColor(cacheSize,UpdateService.formatSize(cacheSize,true))));
			// Any positive size shows widget_has, even 1 to 1023 bytes, whose text formatSize
			// renders as "0".
			if(cacheSize>0){
				views.setImageViewResource(R.id.icon, R.drawable.widget_has);
			}else{
				views.setImageViewResource(R.id.icon, R.drawable.widget_cleaned);
			}

			// clicking the widget opens the scan screen
			Intent intent = new Intent(context, scan.class);
			// Tells the scan activity that it was opened from the widget.
			intent.putExtra("from", "widget");

			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0/* no requestCode */,
					intent, 0/* no flags */);

			views.setOnClickPendingIntent(R.id.widget, pendingIntent);
			
			return views;
		}

		/**
		 * Receives one package's size result and adds its cache bytes to the shared ScanTotal. The
		 * finally block counts the latch down on every callback, even when the body throws, so a
		 * delivered result always releases its share of measureCacheSize's wait.
		 */
		static class SizeObserver extends IPackageStatsObserver.Stub {

			String label;
			PackageInfo packageInfo ;
			ScanTotal total;
			String ownPackage;
			CountDownLatch latch;
			final UpdateService owner;


			public SizeObserver(UpdateService updateService, String label, PackageInfo packageInfo, String ownPackage, ScanTotal total, CountDownLatch latch){
				this.owner = updateService;
				this.label = label;
				this.packageInfo = packageInfo;

				this.ownPackage = ownPackage;
				this.total = total;
				this.latch=latch;
			}


			@Override
			public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {

				try {
					// ownPackage is the package being measured, so this app's own cache is left
					// out of the total.
					if(!owner.getPackageName().equals(this.ownPackage)){
						long cacheSize =  stats.cacheSize;
						// Example on API 17 or later: a package with 20000 cache bytes adds
						// nothing, while one with 30000 adds 30000.
						if(Build.VERSION.SDK_INT<17||cacheSize>25600) {
							// from API 17 on, cache sizes up to 25600 bytes are not counted
							synchronized (this.total) {
								this.total.total += cacheSize;
							}
						}
					}
				} catch(Exception e) {
					e.printStackTrace();
				}finally{
					this.latch.countDown();
				}
			}
		}
	}

}
