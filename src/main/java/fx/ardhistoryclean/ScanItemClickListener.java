package fx.ardhistoryclean;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the detail screen for one of the first six list positions.
 */
class ScanItemClickListener implements AdapterView.OnItemClickListener {
    final scan owner;

    ScanItemClickListener(scan owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        if (i == 0) {
            this.owner.showCacheDetail();
        }
        if (i == 1) {
            this.owner.showBrowserDetail();
        }
        if (i == 2) {
            this.owner.showIncomingDetail();
        }
        if (i == 3) {
            this.owner.showOutgoingDetail();
        }
        if (i == 4) {
            this.owner.showMissedDetail();
        }
        if (i == 5) {
            this.owner.showClipboardDetail();
        }
    }
}
