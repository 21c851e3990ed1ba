/*
 * Shows the static clipText in a window sized to 80% of the display, titled with sa[2], and closes
 * on the OK button.
 */
package fx.ardhistoryclean;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class showclipboarddetails extends Activity {
	
	/**
	 * Read only in onCreate, so it must be set before the activity starts; later changes are not
	 * shown until the activity is recreated.
	 */
	static String clipText = "";

	 
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Requested before setContentView, as Android requires; the fullscreen flag then hides the
        // status bar behind this reduced-size window.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.clip);
        
        Display display = getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.height = (int) (display.getHeight() * 0.8);
        lp.width = (int) (display.getWidth() * 0.8);

        lp.alpha = 1.0f;//1.0
        lp.dimAmount = 0.5f;//0.5

        Window w = getWindow();
        w.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        w.setAttributes(lp);
        
        ((Button) findViewById(R.id.okincachedetail)).setOnClickListener(new Button.OnClickListener()
        {
            public void onClick(View v)
            {
                finish();
            }
        });
        
        String sa[] = getResources().getStringArray(R.array.sa);

        ((TextView) findViewById(R.id.title)).setText(sa[2]);
        
        // only the length is logged, the clipboard may hold private data
        Log.d("p","clip length="+(clipText == null ? 0 : clipText.length()));
        ((TextView) findViewById(R.id.clip)).setText(clipText);
        
    }
}
