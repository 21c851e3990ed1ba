/*
 * Forwards every click on its view to onYoutubeRowClick of the scan that owns the given
 * ScanListAdapter.
 */
package fx.ardhistoryclean;

import android.view.View;

class ActionRow12ClickListener implements View.OnClickListener {
    final ScanListAdapter owner;

    ActionRow12ClickListener(ScanListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.owner.onYoutubeRowClick();
    }
}
