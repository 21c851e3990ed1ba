/*
 * Waits for the success animation to end, then posts InterstitialAdTask to the activity's handler,
 * so the ad check runs as a separate message after this callback returns; start and repeat are
 * ignored.
 */
package fx.ardhistoryclean;

import android.view.animation.Animation;

class ShowSuccessAnimationListener implements Animation.AnimationListener {
    final ShowSuccessTask owner;

    ShowSuccessAnimationListener(ShowSuccessTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.owner.outer.activity.handler.post(new InterstitialAdTask(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
