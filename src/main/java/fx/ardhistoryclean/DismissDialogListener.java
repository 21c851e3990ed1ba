/*
 * View click handler that only dismisses the dialog it was constructed with.
 */
package fx.ardhistoryclean;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {

	private final Dialog dialog;

	final scan activity;

	DismissDialogListener(scan activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
