/*
 * Opens the URL stored in a tapped history row through activity.open.
 */
package fx.ardhistoryclean;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class HistoryDetailsItemClickListener implements AdapterView.OnItemClickListener{
	
	final showhistorydetails activity;
	
	HistoryDetailsItemClickListener(final showhistorydetails activity)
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
				// The URL lives under the "text2" key of the row map. Rows without it are ignored,
				// and a non-String value throws and is printed.
				String url = (String)amap.get("text2");
				if (url != null)
				{
					activity.open(url);
				}
			}
			
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
}
