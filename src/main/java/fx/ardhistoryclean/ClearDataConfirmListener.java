/*
 * Button handler that dismisses its dialog before calling activity.clearData(true), so the dialog
 * closes even if clearing throws.
 */
package fx.ardhistoryclean;

import android.app.Dialog;
import android.view.View;

class ClearDataConfirmListener implements View.OnClickListener {

	private final Dialog dialog;

	final scan activity;

	ClearDataConfirmListener(scan activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View v) {
		dialog.dismiss();
		activity.clearData(true);
	}
}
