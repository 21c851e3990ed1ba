/*
 * Mirrors a checkbox into the "notifysearchbox" boolean of activity.prefs on each change. commit
 * writes synchronously, so the stored value is updated before the callback returns.
 */
package fx.ardhistoryclean;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

class NotifySearchboxCheckListener implements CompoundButton.OnCheckedChangeListener {

	final scan activity;

	NotifySearchboxCheckListener(scan activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			SharedPreferences.Editor ed = activity.prefs.edit();
			ed.putBoolean("notifysearchbox", true);
			ed.commit();
		} else {
			SharedPreferences.Editor ed = activity.prefs.edit();
			ed.putBoolean("notifysearchbox", false);
			ed.commit();
		}
	}
}
