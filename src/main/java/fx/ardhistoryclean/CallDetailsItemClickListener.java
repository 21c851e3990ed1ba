/*
 * Offers actions for the phone number of a tapped call-list row.
 */
package fx.ardhistoryclean;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class CallDetailsItemClickListener implements AdapterView.OnItemClickListener{
	
	final showincomingcalldetails activity;
	
	CallDetailsItemClickListener(final showincomingcalldetails activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try{
			@SuppressWarnings("unchecked")
			Map<String,Object> amap = (Map<String,Object>)parent.getAdapter().getItem(position);
			if (amap != null)
			{
				String number = (String)amap.get("number");
				// Skips null, empty and whitespace-only numbers, so "  " shows no dialog. A
				// non-String value under "number" throws and is printed below.
				if (number != null && !number.trim().equals("") )
					activity.showNumberDialog(number);
			}
			
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
}
