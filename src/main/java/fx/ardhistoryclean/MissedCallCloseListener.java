package fx.ardhistoryclean;

import android.view.View;

class MissedCallCloseListener implements  View.OnClickListener
{
	final showmissedcalldetails activity;
	
	MissedCallCloseListener(final showmissedcalldetails activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Closes without the zoom transition the other detail screens use.
		activity.finish();
		
	}
}
