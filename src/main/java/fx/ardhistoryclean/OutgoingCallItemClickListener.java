/*
 * Row click listener for the call details screen. onItemClick has an empty body, so taps on rows
 * have no effect.
 */
package fx.ardhistoryclean;

import android.view.View;
import android.widget.AdapterView;

class OutgoingCallItemClickListener implements AdapterView.OnItemClickListener{
	
	final showincomingcalldetails activity;
	
	OutgoingCallItemClickListener(final showincomingcalldetails activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
	
}
