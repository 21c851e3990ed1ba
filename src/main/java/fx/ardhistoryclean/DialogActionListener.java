/*
 * Dialog button handler that branches on activity.dialogAction: 2 calls clearCache, 3 calls
 * clearBrowser, and 1 or any other value does nothing.
 */
package fx.ardhistoryclean;

import android.content.DialogInterface;

class DialogActionListener implements DialogInterface.OnClickListener {

	final scan activity;

	DialogActionListener(scan activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		if (activity.dialogAction != 1) {
			if (activity.dialogAction == 2) {
				activity.clearCache();
			} else if (activity.dialogAction == 3) {
				activity.clearBrowser();
			}
		}
	}
}
