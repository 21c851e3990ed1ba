/*
 * Asserts nothing, so it fails only if start() throws or the first scan times out; its use is the
 * printed output.
 */
package fx.ardhistoryclean;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app under Robolectric and prints the main screen's rows after the first scan. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        scan activity = TestData.start();
        System.out.println(activity.titleView.getText());
        for (int i = 0; i < activity.listAdapter.getCount(); i++) {
            TextView text = activity.listAdapter.getView(i, null, activity.getListView()).findViewById(R.id.text);
            System.out.println("row " + i + ": " + text.getText());
        }
    }
}
