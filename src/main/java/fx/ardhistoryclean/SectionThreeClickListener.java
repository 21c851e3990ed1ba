/*
 * Calls showClipboardDetail on the scan that owns the adapter; ScanListAdapter binds it to row 2's
 * detail view.
 */
package fx.ardhistoryclean;

import android.view.View;

class SectionThreeClickListener implements View.OnClickListener {
    final ScanListAdapter owner;

    SectionThreeClickListener(ScanListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.owner.showClipboardDetail();
    }
}
