package fx.ardhistoryclean;

import android.app.Dialog;
import android.view.View;

class SaveConfirmListener implements View.OnClickListener {

	private final Dialog dialog;

	final scan activity;

	SaveConfirmListener(scan thiz, Dialog v) {
		activity = thiz;
		dialog = v;
	}

	@Override
	public void onClick(final View v) {
		// Dismisses first, then saves settings with true.
		dialog.dismiss();
		activity.saveSettings(true);
	}
}
