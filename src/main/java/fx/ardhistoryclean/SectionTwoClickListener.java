/*
 * Calls showCacheDetail on the scan that owns the adapter; ScanListAdapter binds it to row 1's
 * detail view.
 */
package fx.ardhistoryclean;

import android.view.View;

class SectionTwoClickListener implements View.OnClickListener {
    final ScanListAdapter owner;

    SectionTwoClickListener(ScanListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.owner.showCacheDetail();
    }
}
