/*
 * Closes the call details screen without setting a custom transition, so the default exit
 * animation applies.
 */
package fx.ardhistoryclean;

import android.view.View;

class MissedCallCloseListener implements  View.OnClickListener
{
	final showincomingcalldetails activity;
	
	MissedCallCloseListener(final showincomingcalldetails activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		
	}
}
