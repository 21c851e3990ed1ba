/*
 * Click handler that switches the scan activity's theme unless the activity is busy, then sends an
 * analytics event.
 */
package fx.ardhistoryclean;

import android.view.View;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

class ChangeThemeListener implements View.OnClickListener {

	final scan activity;

	ChangeThemeListener(scan activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.isBusy()) {
			return;
		}
		activity.changeTheme();
		try {
			// theme is read after changeTheme, so the label names the new theme: 0 reports "white"
			// and any other value "black". Send failures are only printed.
			EasyTracker.getInstance(activity)
					.send(MapBuilder.createEvent(
										"change theme",
										activity.theme == 0 ? "white" : "black",
										"", null).build());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
