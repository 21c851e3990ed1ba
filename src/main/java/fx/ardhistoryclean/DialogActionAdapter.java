/*
 * Builds the rows of a dialog's action list: row i shows the string resource text[i] beside the
 * drawable image[i], styled in code on every call.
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

/**
 * One row per action of the app action dialog: entry i of text with entry i of image.
 */
class DialogActionAdapter extends BaseAdapter
{
	final showcachedetails activity;
	private final int[] text;
	private final int[] image;

	DialogActionAdapter(final showcachedetails activity, int[] text, int[] image)
	{
		this.activity = activity;
		this.text = text;
		this.image = image;
	}

	@Override
	public int getCount() {
		// The row count comes from text alone, so image needs at least as many entries or getView
		// fails on the last rows.
		return text.length;
	}

	@Override
	public Object getItem(int position) {
		// No item object is exposed; a row is known only by its position, which getItemId returns
		// unchanged.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// convertView is ignored, so every call inflates a fresh R.layout.list view, which must be
		// a TextView for the cast to hold.
		TextView textView = (TextView) inflater.inflate(R.layout.list, null);
		textView.setText(text[position]);
		textView.setTextSize(20);
		textView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setMinHeight(65);
		textView.setTextColor(Color.BLACK);
		// The drawable goes on the left; the zeros leave top, right and bottom empty.
		textView.setCompoundDrawablesWithIntrinsicBounds(image[position], 0, 0, 0);
		textView.setPadding(15, 0, 15, 0);
		textView.setCompoundDrawablePadding(15);
		return textView;
	}
}
