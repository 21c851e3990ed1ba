/*
 * Acts on a chosen dialog item for the number in the static
 * showincomingcalldetails.selectedNumber. Item 0 opens an SMS view and item 1 places a call.
 */
package fx.ardhistoryclean;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class IncomingCallDialogListener implements DialogInterface.OnClickListener {		
		
		final showincomingcalldetails activity;
		
		IncomingCallDialogListener( final showincomingcalldetails activity)
		{
			this.activity = activity;
		}
		
		@Override
		public void onClick(DialogInterface dialog, int which) 
		{			
			
			if (which == 0)
			{
				try {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"+showincomingcalldetails.selectedNumber));
				
				activity.startActivity(intent);
				}catch (Exception e)
				{
					e.printStackTrace();
				}

			}
			else if (which == 1)
			{
				try {
				    // ACTION_CALL dials at once without a confirmation screen and needs the
				    // CALL_PHONE permission. A SecurityException from startActivity is caught and
				    // printed.
				    Intent intent = new Intent(Intent.ACTION_CALL);
					intent.setData(Uri.parse("tel:"+showincomingcalldetails.selectedNumber));
					activity.startActivity(intent);
				}catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		}		
	}
