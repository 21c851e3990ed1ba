package fx.ardhistoryclean;

import android.content.DialogInterface;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

class DialogShowSpinListener implements DialogInterface.OnShowListener {

	private final ImageView imageView;

	final scan activity;

	DialogShowSpinListener(scan activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public void onShow(final DialogInterface dialog) {
		// Six full turns about the image center every 3000 ms (two turns a second), repeating
		// without end.
		Animation animation = new RotateAnimation(0f, 6 * 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(3000);
		animation.setRepeatCount(Animation.INFINITE);
		imageView.startAnimation(animation);
	}
}
