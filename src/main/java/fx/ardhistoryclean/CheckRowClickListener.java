/*
 * Lets a tap anywhere on a row flip that row's checkbox; setChecked then fires the checkbox's
 * change listener, so the new state is saved too.
 */
package fx.ardhistoryclean;

import android.view.View;
import android.widget.CheckBox;

class CheckRowClickListener implements View.OnClickListener {
    private final CheckBox checkBox;
    final ScanListAdapter owner;

    CheckRowClickListener(ScanListAdapter owner, CheckBox checkBox) {
        this.owner = owner;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        this.checkBox.setChecked(!this.checkBox.isChecked());
    }
}
