/*
 * Saves a row checkbox's state as soon as it changes, under "save" plus the row position, which
 * ScanListAdapter.getView reads back when it builds that row.
 */
package fx.ardhistoryclean;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final int position;
    final ScanListAdapter owner;

    CheckChangeListener(ScanListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SharedPreferences.Editor edit = this.owner.owner.prefs.edit();
        edit.putBoolean("save" + this.position, isChecked);
        // commit writes synchronously, so the value is stored before the handler returns.
        edit.commit();
    }
}
