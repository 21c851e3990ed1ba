package fx.ardhistoryclean;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {

	private final Dialog dialog;

	final scan activity;

	DismissDialogListener(scan thiz, Dialog v) {
		activity = thiz;
		dialog = v;
	}

	/**
	 * Only dismisses the dialog passed to the constructor.
	 */
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
