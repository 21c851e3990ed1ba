/*
 * Ends the cleaning screen: it dismisses the dialog opened by ShowDialogTask, puts resultText into
 * progressDialog when one exists, reveals the success layout and plays the show animation on its
 * shake view, then reveals newapplayout. Any exception stops the remaining steps and is only
 * printed.
 */
package fx.ardhistoryclean;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class ShowSuccessTask implements Runnable {
    final CleanThread outer;

    ShowSuccessTask(CleanThread outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        try {
            this.outer.activity.dismissDialog(46294737);
            if (this.outer.activity.progressDialog != null) {
                this.outer.activity.progressDialog.setMessage(this.outer.activity.resultText);
            }
            this.outer.activity.findViewById(R.id.cleansucclayout).setVisibility(View.VISIBLE);
            Animation showAnimation = AnimationUtils.loadAnimation(this.outer.activity.getApplication(), R.anim.show);
            // The listener must be set before startAnimation so the animation's end can trigger
            // the interstitial check.
            showAnimation.setAnimationListener(new ShowSuccessAnimationListener(this));
            this.outer.activity.findViewById(R.id.cleansuccshake).startAnimation(showAnimation);
            this.outer.activity.findViewById(R.id.newapplayout).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
