/*
 * Handles the cancel button of scan's rateDialog. It sends a begin_dialog/cancel analytics event,
 * then dismisses the dialog.
 */
package fx.ardhistoryclean;

import android.view.View;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

class CancelClickListener implements View.OnClickListener {
    final scan scanner;

    CancelClickListener(scan scanner) {
        super();
        this.scanner = scanner;
    }

    public void onClick(View view) {
        try {
            // An analytics failure is swallowed, so the dismiss below still runs.
            EasyTracker.getInstance(this.scanner).send(MapBuilder.createEvent("begin_dialog", "cancel", "", null).build());
        } catch (Exception e) {
        }

        this.scanner.rateDialog.dismiss();
    }
}
