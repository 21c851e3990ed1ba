/*
 * Closes the clipboard details screen, then sets the zoom transition, which must come right after
 * finish to take effect.
 */
package fx.ardhistoryclean;

import android.view.View;

class ClipboardDetailsCloseListener implements  View.OnClickListener
{
	final showclipboarddetails activity;
	
	ClipboardDetailsCloseListener(final showclipboarddetails activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
		
	}
}
