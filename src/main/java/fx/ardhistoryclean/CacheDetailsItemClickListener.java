/*
 * Opens the action dialog for the package of a tapped cache-list row.
 */
package fx.ardhistoryclean;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class CacheDetailsItemClickListener implements AdapterView.OnItemClickListener{
	
	final showcachedetails activity;
	
	CacheDetailsItemClickListener(final showcachedetails activity)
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
				String packageName = (String)amap.get("package");
				if (packageName != null)
				{
					activity.showActionDialog(packageName);
				}
			}
			
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
}
