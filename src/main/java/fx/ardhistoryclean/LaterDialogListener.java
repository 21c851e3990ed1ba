/*
 * Dialog button handler with a scan activity reference and an onClick that takes no action.
 */
package fx.ardhistoryclean;

import android.content.DialogInterface;

class LaterDialogListener implements DialogInterface.OnClickListener {

	final scan activity;

	LaterDialogListener(scan activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface d, int which) {
	}
}
