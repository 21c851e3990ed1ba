/*
 * Item click listener for the call details screen whose handler ignores every tap, so selecting a
 * row does nothing.
 */
package fx.ardhistoryclean;

import android.view.View;
import android.widget.AdapterView;

class MissedCallItemClickListener implements AdapterView.OnItemClickListener{
	
	final showincomingcalldetails activity;
	
	MissedCallItemClickListener(final showincomingcalldetails activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
	
}
