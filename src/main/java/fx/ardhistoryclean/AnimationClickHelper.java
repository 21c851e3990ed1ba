/*
 * Binds click listeners that run an animation first and only then perform the real action. The
 * bind methods install an AnimatedClickListener. Its click calls animateThenClick, whose
 * ClickAfterAnimationListener fires the action when the animation ends.
 */
package fx.ardhistoryclean;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class AnimationClickHelper {
	static public void animateThenClick(Context ctx, int animId, View target, View.OnClickListener clickAfter) {
    // A fresh Animation is loaded on every click, so the end listener attached next belongs to
    // this click alone.
    Animation anim = AnimationUtils.loadAnimation(ctx, animId);
    anim.setAnimationListener(new ClickAfterAnimationListener(clickAfter, target));
    target.startAnimation(anim);
}

static public void bindShakeClick(Context ctx, View clickTrigger, View.OnClickListener clickAfter) {
    bindAnimatedClick(ctx, clickTrigger, clickTrigger, R.anim.shake, clickAfter);
}

static public void bindAnimatedClick(final Context ctx, View clickTrigger, final View animateTarget, int animId, View.OnClickListener clickAfter) {
    clickTrigger.setOnClickListener(new AnimatedClickListener(ctx, animId, animateTarget, clickAfter));
}

static public void bindShakeClickWithTarget(Context ctx, View clickTrigger, View animateTarget, View.OnClickListener clickAfter) {
    bindAnimatedClick(ctx, clickTrigger, animateTarget, R.anim.shake, clickAfter);
}

}
