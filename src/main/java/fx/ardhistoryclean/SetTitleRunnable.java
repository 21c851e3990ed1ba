/*
 * When run, sets activity.titleView to the text captured at construction.
 */
package fx.ardhistoryclean;

class SetTitleRunnable implements Runnable {

	private final String text;

	final scan activity;

	SetTitleRunnable(scan activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void run() {
		activity.titleView.setText(text);
	}
}
