/*
 * When the ad library calls b, records an "ad"/"click"/"del" tracking event through the activity
 * reached along the owner chain.
 */
package fx.ardhistoryclean;

class InterstitialAdCallback extends com.google.android.gms.ads.AdListener {
    final InterstitialAdTask owner;

    InterstitialAdCallback(InterstitialAdTask owner) {
        this.owner = owner;
    }

    @Override
    public void b() {
        this.owner.owner.owner.outer.activity.trackEvent("ad", "click", "del");
    }
}
