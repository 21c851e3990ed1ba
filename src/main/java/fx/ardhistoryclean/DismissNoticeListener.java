/*
 * Dialog button handler holding a scan activity reference whose click callback has an empty body.
 */
package fx.ardhistoryclean;

import android.content.DialogInterface;

class DismissNoticeListener implements DialogInterface.OnClickListener {

	final scan activity;

	DismissNoticeListener(scan activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
