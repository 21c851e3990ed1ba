/*
 * Click handler that plays an animation on a target view and runs a wrapped listener once it ends,
 * handing both steps to AnimationClickHelper.animateThenClick.
 */
package fx.ardhistoryclean;

import android.content.Context;
import android.view.View;

class AnimatedClickListener implements View.OnClickListener {
    private final Context context;
    private final int animId;
    /**
     * View that is animated and later passed to the wrapped listener. It need not be the view that
     * was clicked.
     */
    private final View target;
    private final View.OnClickListener listener;

    AnimatedClickListener(Context context, int animId, View target, View.OnClickListener listener) {
        this.context = context;
        this.animId = animId;
        this.target = target;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while a scan is running
        if (!scan.loadingShown) {
            AnimationClickHelper.animateThenClick(context, animId, target, listener);
        }
    }
}
