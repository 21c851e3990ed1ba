/*
 * Maps taps on list positions 0 to 5 to the owner's detail methods; the checks are independent but
 * the positions are distinct, so at most one runs, and any other position does nothing.
 */
package fx.ardhistoryclean;

import android.view.View;
import android.widget.AdapterView;

class ScanItemClickListener implements AdapterView.OnItemClickListener {
    final scan owner;

    ScanItemClickListener(scan owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            this.owner.showCacheDetail();
        }
        if (position == 1) {
            this.owner.showBrowserDetail();
        }
        if (position == 2) {
            this.owner.showIncomingDetail();
        }
        if (position == 3) {
            this.owner.showOutgoingDetail();
        }
        if (position == 4) {
            this.owner.showMissedDetail();
        }
        if (position == 5) {
            this.owner.showClipboardDetail();
        }
    }
}
