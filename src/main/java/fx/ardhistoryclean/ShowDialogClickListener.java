/*
 * Click handler that opens the activity's dialog with id 1, unless the activity reports itself
 * busy.
 */
package fx.ardhistoryclean;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {

	final scan activity;

	ShowDialogClickListener(scan activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.isBusy()) {
			return;
		}
		
		activity.showDialog(1);
	}
}
