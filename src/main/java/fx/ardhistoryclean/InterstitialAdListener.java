/*
 * Listener handed to interstitial.a(...) by DismissLoadingTask when the ad could not be shown at
 * once. Its three overrides report ad events through scan.trackEvent, and a() also shows the
 * interstitial.
 */
package fx.ardhistoryclean;

import android.util.Log;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

class InterstitialAdListener extends com.google.android.gms.ads.a {
    final DismissLoadingTask owner;

    InterstitialAdListener(DismissLoadingTask owner) {
        super();
        this.owner = owner;
    }

    /**
     * Marks the interstitial as shown and stores the current time in lastinterad. The previous
     * value is read first and fed to the ad-frequency timing, as DismissLoadingTask does for the
     * immediate case.
     */
    public void a() {
        super.a();
        this.owner.loader.scanner.interstitialShown = true;
        Log.d("aaa", "inter ad received");
        long lastAd = this.owner.loader.scanner.prefs.getLong("lastinterad", -1);
        this.owner.loader.scanner.prefs.edit().putLong("lastinterad", System.currentTimeMillis()).commit();
        this.owner.loader.scanner.trackEvent("ad", "loaded", "after_clean_" + this.owner.loader.scanner.cleanTag);
        this.owner.loader.scanner.trackEvent("ad", "show", "after_clean_" + this.owner.loader.scanner.cleanTag);
        this.owner.loader.scanner.interstitial.b();
        try {
            EasyTracker.getInstance(this.owner.loader.scanner).send(MapBuilder.createTiming("ad frequency", this.owner.loader.scanner.timeBetween(lastAd, System.currentTimeMillis()), "", null).build());
        } catch (Exception e) {
        }
    }

    /**
     * The error code is appended to the label, so code 3 gives "after3".
     */
    public void a(int errorCode) {
        super.a(errorCode);
        this.owner.loader.scanner.trackEvent("ad", "fail", "after" + errorCode);
    }

    public void b() {
        super.b();
        this.owner.loader.scanner.trackEvent("ad", "click", "after");
    }
}
