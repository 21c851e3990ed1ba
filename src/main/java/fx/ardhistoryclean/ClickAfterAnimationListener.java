/*
 * Animation listener that performs the deferred click when the animation ends.
 */
package fx.ardhistoryclean;

import android.view.View;
import android.view.animation.Animation;

class ClickAfterAnimationListener implements Animation.AnimationListener {
    private final View.OnClickListener listener;
    private final View view;

    ClickAfterAnimationListener(View.OnClickListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Passes the animated view, not the clicked one, so with bindShakeClickWithTarget the
        // listener receives animateTarget.
        listener.onClick(view);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
