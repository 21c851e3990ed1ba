package fx.ardhistoryclean;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Tracks without any flag, under category ad with label "before". A load failure is recorded with
 * action fail and the code appended, e.g. "before3".
 */
class AdEventListener extends AdListener {
	final scan scanActivity;

	AdEventListener(scan activity) {
		scanActivity = activity;
	}

	@Override
	public void a() {
		super.a();
		Log.d("aaa", "loaded");

		scanActivity.trackEvent("ad", "loaded", "before");
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		scanActivity.trackEvent("ad", "fail", "before" + errorCode);
	}

	@Override
	public void b() {
		super.b();
		scanActivity.trackEvent("ad", "click", "before");
	}
}
