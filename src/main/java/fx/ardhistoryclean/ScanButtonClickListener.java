/*
 * Starts a scan on click unless isScanning reports one already running, so repeated taps never
 * start a second.
 */
package fx.ardhistoryclean;

import android.view.View;

class ScanButtonClickListener implements View.OnClickListener {
    final scan owner;

    ScanButtonClickListener(scan owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!this.owner.isScanning()) {
            this.owner.startScan();
        }
    }
}
