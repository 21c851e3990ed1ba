package fx.ardhistoryclean;

/**
 * Carries the title text so a worker can post the update through a handler.
 */
class SetTitleRunnable implements Runnable {

	private final String text;

	final scan activity;

	SetTitleRunnable(scan thiz, String v) {
		activity = thiz;
		text = v;
	}

	@Override
	public void run() {
		activity.titleView.setText(text);
	}
}
