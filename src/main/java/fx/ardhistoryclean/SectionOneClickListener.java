/*
 * Calls showBrowserDetail on the scan that owns the adapter; ScanListAdapter binds it to row 0's
 * detail view.
 */
package fx.ardhistoryclean;

import android.view.View;

class SectionOneClickListener implements View.OnClickListener {
    final ScanListAdapter owner;

    SectionOneClickListener(ScanListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.owner.showBrowserDetail();
    }
}
