/*
 * Button handler that closes its dialog before calling activity.cleanAll(true), so the dialog is
 * gone even if cleaning throws.
 */
package fx.ardhistoryclean;

import android.app.Dialog;
import android.view.View;

class CleanConfirmListener implements View.OnClickListener {

	private final Dialog dialog;

	final scan activity;

	CleanConfirmListener(scan activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.cleanAll(true);
	}
}
