/*
 * Forwards every click on its view to onGoogleRowClick of the scan that owns the given
 * ScanListAdapter.
 */
package fx.ardhistoryclean;

import android.view.View;

class ActionRow11ClickListener implements View.OnClickListener {
    final ScanListAdapter owner;

    ActionRow11ClickListener(ScanListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.owner.onGoogleRowClick();
    }
}
