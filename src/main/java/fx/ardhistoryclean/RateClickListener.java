/*
 * Handles the rate button of scan's rateDialog. It stores rate=true in scan.prefs and reports a
 * begin_dialog click event, ignoring analytics failures. It then dismisses the dialog and calls
 * openRatePage.
 */
package fx.ardhistoryclean;

import android.view.View;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

class RateClickListener implements View.OnClickListener {
    final scan scanner;

    RateClickListener(scan scanner) {
        super();
        this.scanner = scanner;
    }

    public void onClick(View view) {
        this.scanner.prefs.edit().putBoolean("rate", true).commit();
        try {
            EasyTracker.getInstance(this.scanner).send(MapBuilder.createEvent("begin_dialog", "click", "", null).build());
        } catch (Exception e) {
        }

        this.scanner.rateDialog.dismiss();
        this.scanner.openRatePage();
    }
}
