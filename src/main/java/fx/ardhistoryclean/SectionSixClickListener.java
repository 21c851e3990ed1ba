/*
 * Calls showMissedDetail on the scan that owns the adapter; ScanListAdapter binds it to row 5's
 * detail view.
 */
package fx.ardhistoryclean;

import android.view.View;

class SectionSixClickListener implements View.OnClickListener {
    final ScanListAdapter owner;

    SectionSixClickListener(ScanListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.owner.showMissedDetail();
    }
}
