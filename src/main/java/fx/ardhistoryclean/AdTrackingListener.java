/*
 * Reports ad callbacks to scan.trackEvent under the category admob_jp, but only when the
 * constructor's trackEvents flag is true. Each override calls super first, and a failed load sends
 * its error code as the label, e.g. "3".
 */
package fx.ardhistoryclean;

import com.google.android.gms.ads.AdListener;

class AdTrackingListener extends AdListener {
	final scan scanActivity;
	private final boolean trackEvents;

	AdTrackingListener(scan scanActivity, boolean trackEvents) {
		this.scanActivity = scanActivity;
		this.trackEvents = trackEvents;
	}

	@Override
	public void a() {
		super.a();
		if (trackEvents) {
			scanActivity.trackEvent("admob_jp", "loaded", "");
		}
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		if (trackEvents) {
			scanActivity.trackEvent("admob_jp", "fail", "" + errorCode);
		}
	}

	@Override
	public void b() {
		super.b();

		if (trackEvents) {
			scanActivity.trackEvent("admob_jp", "click", "");
		}
	}
}
