/*
 * Mirrors a checkbox into the "notifyyoutube" boolean of activity.prefs on each change. commit
 * writes synchronously, so the stored value is updated before the callback returns.
 */
package fx.ardhistoryclean;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

class NotifyYoutubeCheckListener implements CompoundButton.OnCheckedChangeListener {

	final scan activity;

	NotifyYoutubeCheckListener(scan activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			SharedPreferences.Editor ed = activity.prefs.edit();
			ed.putBoolean("notifyyoutube", true);
			ed.commit();
		} else {
			SharedPreferences.Editor ed = activity.prefs.edit();
			ed.putBoolean("notifyyoutube", false);
			ed.commit();
		}
	}
}
