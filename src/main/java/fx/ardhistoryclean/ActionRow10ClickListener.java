/*
 * Forwards every click on its view to onMapsRowClick of the scan that owns the given
 * ScanListAdapter.
 */
package fx.ardhistoryclean;

import android.view.View;

class ActionRow10ClickListener implements View.OnClickListener {
    final ScanListAdapter owner;

    ActionRow10ClickListener(ScanListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.owner.onMapsRowClick();
    }
}
