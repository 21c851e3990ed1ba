/*
 * Click handler that saves "notshowratedialog" = true, sends an analytics event and dismisses
 * activity.rateDialog.
 */
package fx.ardhistoryclean;

import android.view.View;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

class RateDialogCancelListener implements View.OnClickListener {

	final scan activity;

	RateDialogCancelListener(scan activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.prefs.edit().putBoolean("notshowratedialog", true).commit();
		// Tracking errors are ignored, so the dismissal below still runs.
		try {
			EasyTracker.getInstance(activity)
					.send(MapBuilder.createEvent("begin_dialog",
										"cancel_not_show_again", "", null).build());
		} catch (Exception e) {

		}
		activity.rateDialog.dismiss();
	}
}
