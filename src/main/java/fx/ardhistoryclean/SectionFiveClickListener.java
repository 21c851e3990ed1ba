/*
 * Calls showOutgoingDetail on the scan that owns the adapter; ScanListAdapter binds it to row 4's
 * detail view.
 */
package fx.ardhistoryclean;

import android.view.View;

class SectionFiveClickListener implements View.OnClickListener {
    final ScanListAdapter owner;

    SectionFiveClickListener(ScanListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.owner.showOutgoingDetail();
    }
}
