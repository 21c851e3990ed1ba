/*
 * Starts a scan on click unless the scan activity reports one already running, so repeated taps
 * are ignored.
 */
package fx.ardhistoryclean;

import android.view.View;

class ScanButtonListener implements View.OnClickListener {
	final scan scanActivity;

	ScanButtonListener(scan activity) {
		scanActivity = activity;
	}

	@Override
	public void onClick(final View v) {
		if (!scanActivity.isScanning()) {
			scanActivity.startScan();
		}
	}
}
