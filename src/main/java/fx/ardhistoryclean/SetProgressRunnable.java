/*
 * Runnable that finds the pin_progress view inside activity.loadingLayout when it runs and sets
 * that view to the progress captured at construction.
 */
package fx.ardhistoryclean;

import com.example.android.pinprogress.PinProgressButton;

class SetProgressRunnable implements Runnable {

	final scan activity;

	private final int progress;

	SetProgressRunnable(scan activity, int progress) {
		this.activity = activity;
		this.progress = progress;
	}

	@Override
	public void run() {
		PinProgressButton pg = (PinProgressButton) activity.loadingLayout.findViewById(
				R.id.pin_progress);
		pg.setProgress(progress);
	}
}
