/*
 * Calls showIncomingDetail on the scan that owns the adapter; ScanListAdapter binds it to row 3's
 * detail view.
 */
package fx.ardhistoryclean;

import android.view.View;

class SectionFourClickListener implements View.OnClickListener {
    final ScanListAdapter owner;

    SectionFourClickListener(ScanListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.owner.showIncomingDetail();
    }
}
