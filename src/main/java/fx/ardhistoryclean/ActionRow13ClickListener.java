/*
 * Forwards every click on its view to onDownloadsRowClick of the scan that owns the given
 * ScanListAdapter.
 */
package fx.ardhistoryclean;

import android.view.View;

class ActionRow13ClickListener implements View.OnClickListener {
    final ScanListAdapter owner;

    ActionRow13ClickListener(ScanListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.owner.onDownloadsRowClick();
    }
}
