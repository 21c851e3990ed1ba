package fx.ardhistoryclean;

import android.app.IntentService;
import android.content.Intent;

/**
 * IntentService runs onHandleIntent on a worker thread, which keeps the blocking cache scan off
 * the main thread.
 */
public class notifyAlarm$myservice extends IntentService {

		 
		public notifyAlarm$myservice() {
			super("myservice");
		}
		
		@Override
        protected void onHandleIntent(Intent intent) {
			
			long size = 0;
			try {
				size = notifyAlarm.computeCacheSize(notifyAlarm.context);
			} catch (SecurityException e2) {
				e2.printStackTrace();
			} catch (IllegalArgumentException e2) {
				e2.printStackTrace();
			} catch (NoSuchMethodException e2) {
				e2.printStackTrace();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			// Any failure above leaves size at 0, and negatives are clamped to 0.
			if (size < 0) {
				size = 0;
			}
			
			String size2;
			try {

				// A positive size shows the colored detail. Zero falls back to the plain notify
				// text.
				if (size > 0) {
					size2 = MemoryCleaner.getColorForRatio(size);
					notifyAlarm.showNotifyDetail(notifyAlarm.context, notifyAlarm.formatSize(size, true), size2);
				} else {
					notifyAlarm.showNotify(notifyAlarm.context, (String) notifyAlarm.context.getResources().getText(R.string.notifytext));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	}
