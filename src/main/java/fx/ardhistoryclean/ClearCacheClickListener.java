/*
 * Dialog button handler that starts a clean through activity.startClean, printing and swallowing
 * any exception so the callback never throws.
 */
package fx.ardhistoryclean;

import android.content.DialogInterface;

class ClearCacheClickListener implements DialogInterface.OnClickListener {

	final scan activity;

	ClearCacheClickListener(scan activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			activity.startClean();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
