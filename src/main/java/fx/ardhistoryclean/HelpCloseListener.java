/*
 * Closes the help screen with the zoom transition, applied just after finish so the exit uses it.
 */
package fx.ardhistoryclean;

import android.view.View;

class HelpCloseListener implements View.OnClickListener {
	final help activity;

	HelpCloseListener(final help activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

	}
}
