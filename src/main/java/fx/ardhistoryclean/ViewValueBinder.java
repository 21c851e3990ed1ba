/*
 * Binds adapter data to image and layout views for SimpleAdapter. Returning true tells
 * SimpleAdapter the view is handled, while false lets it apply its default binding.
 */
package fx.ardhistoryclean;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

public class ViewValueBinder  implements SimpleAdapter.ViewBinder{

	@Override
	public boolean setViewValue(View view, Object data, String textRepresentation) 
	{
		boolean bind = false;
		if (view instanceof ImageView & data instanceof Drawable) 
		{
			ImageView i = (ImageView)view;
			i.setImageDrawable((Drawable)data);
			bind = true;
		}
		else if (view instanceof ImageView & data instanceof Integer) 
		{
			ImageView i = (ImageView)view;
			i.setImageResource((Integer)data);
			bind = true;
		}
		else if (view instanceof LinearLayout & data instanceof String) 
		{  
			// Only the exact string "white" changes the background. Other strings are still marked
			// bound, so the layout keeps its current look.
			if ("white".equals(data))
				view.setBackgroundColor(Color.WHITE);
			
			bind = true;
			
		}
		else if (view instanceof LinearLayout & data instanceof Integer) 
		{
			// Integer and Drawable data for a LinearLayout are accepted without any change to the
			// view.
			bind = true;
		}
		else if (view instanceof LinearLayout & data instanceof Drawable) 
		{
			bind = true;
		}
		return bind;
	}

}
