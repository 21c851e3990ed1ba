/*
 * Button handler that dismisses its dialog before calling activity.saveSettings(true), so the
 * dialog closes even if saving throws.
 */
package fx.ardhistoryclean;

import android.app.Dialog;
import android.view.View;

class SaveConfirmListener implements View.OnClickListener {

	private final Dialog dialog;

	final scan activity;

	SaveConfirmListener(scan activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View v) {
		dialog.dismiss();
		activity.saveSettings(true);
	}
}
