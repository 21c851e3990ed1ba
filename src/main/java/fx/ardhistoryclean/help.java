/*
 * Shows the help layout in a window sized to part of the screen, with a button that closes it
 * through HelpCloseListener.
 */
package fx.ardhistoryclean;

import android.app.Activity;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

public class help extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.help);

		@SuppressWarnings("deprecation")
		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = getWindow().getAttributes();

		// The window covers 90% of display height and 96% of width, so a 1280 by 720 display gives
		// 1152 by 691.
		lp.height = (int) (display.getHeight() * 0.9);
		lp.width = (int) (display.getWidth() * 0.96);
		lp.alpha = 1.0f;
		lp.dimAmount = 0.5f;

		Window window = getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Changes to lp take effect only once they are set back on the window here.
		window.setAttributes(lp);

		Button b = (Button) findViewById(R.id.button1);
		b.setOnClickListener(new HelpCloseListener(this));
	}

}
