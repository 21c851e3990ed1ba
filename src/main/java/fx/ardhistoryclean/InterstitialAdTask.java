/*
 * Shows the interstitial only when interstitialEnabled is set, interstitialShown is still false
 * and ad.a() returns true. It stamps the show time in preferences, tracks the show, and sends the
 * gap since the previous show as an analytics timing.
 */
package fx.ardhistoryclean;

import android.util.Log;

class InterstitialAdTask implements Runnable {
    final ShowSuccessAnimationListener owner;

    InterstitialAdTask(ShowSuccessAnimationListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.owner.outer.activity.interstitialEnabled && !this.owner.owner.outer.activity.interstitialShown && this.owner.owner.outer.activity.ad.a()) {
            // Setting the flag first keeps a later run of this task from showing the ad again.
            this.owner.owner.outer.activity.interstitialShown = true;
            Log.d("aaa", "inter ad received");
            // The previous time is read before being overwritten; it is -1 when no earlier show
            // was stored.
            long lastAd = this.owner.owner.outer.activity.prefs.getLong("lastinterad", -1);
            this.owner.owner.outer.activity.prefs.edit().putLong("lastinterad", System.currentTimeMillis()).commit();
            // The listener is attached before show so a click on this ad is tracked.
            this.owner.owner.outer.activity.ad.setAdListener(new InterstitialAdCallback(this));
            this.owner.owner.outer.activity.trackEvent("ad", "show", "del");
            this.owner.owner.outer.activity.ad.show();
            // A failure sending the timing is ignored; the ad has already been shown by then.
            try {
                com.google.analytics.tracking.android.EasyTracker.getInstance(this.owner.owner.outer.activity).send(com.google.analytics.tracking.android.MapBuilder.createTiming("ad frequency", this.owner.owner.outer.activity.timeBetween(lastAd, System.currentTimeMillis()), "", null).build());
            } catch (Exception e) {
            }
        }
    }
}
