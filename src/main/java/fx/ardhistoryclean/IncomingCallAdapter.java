/*
 * Builds a single-row list whose row is a styled TextView showing a label from
 * R.array.contactdetails with an icon beside it.
 */
package fx.ardhistoryclean;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

class IncomingCallAdapter extends BaseAdapter 
{
	final showincomingcalldetails activity;
	
	IncomingCallAdapter(final  showincomingcalldetails activity)
	{
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// With a count of 1, the list asks getView only for position 0, which picks the first
		// label and R.drawable.sms.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		
		return null;
	}

	@Override
	public long getItemId(int position) {
		
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LayoutInflater  inflater	= 	(LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// A new view is inflated on every call and convertView is not reused. The cast needs the
		// layout's root to be a TextView.
		TextView textView = (TextView)inflater.inflate(R.layout.list,
		null);
		
		textView.setText(activity.getResources().getStringArray(R.array.contactdetails)[position]);
		textView.setTextSize(20);
		// Inflating with a null root leaves the view without list layout params, so full-width
		// AbsListView params are set here.
		textView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setMinHeight(65);
		textView.setTextColor(Color.BLACK);
		textView.setCompoundDrawablesWithIntrinsicBounds(new int[]{R.drawable.sms,R.drawable.comment}[position], 0, 0, 0);
		
		
		textView.setPadding(15, 0,15 , 0);
		
		textView.setCompoundDrawablePadding(15);
		
		return textView;
	}
	
}
