/*
 * Dialog click listener whose handler does nothing, so a click only gets the dialog's own default
 * behaviour.
 */
package fx.ardhistoryclean;

import android.content.DialogInterface;

class IncomingCallEmptyDialogListener implements DialogInterface.OnClickListener 
{		
		
		final showincomingcalldetails activity;
		
		IncomingCallEmptyDialogListener( final showincomingcalldetails activity)
		{
			this.activity = activity;
		}
		
		@Override
		public void onClick(DialogInterface dialog, int which) 
		{			
			
		}		
	}
