/*
 * Activity shown as a dimmed window, 80% of the display, that lists one kind of call record. Its
 * static fields are its input: callEntries gives the rows, callType picks the row layout and
 * titleIndex the title, so they must be set before the activity is created. Row taps go to
 * CallDetailsItemClickListener, and showNumberDialog opens dialog 0.
 */
package fx.ardhistoryclean;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class showincomingcalldetails extends ListActivity {
	
	static String selectedNumber;
	static int callType; // 0为incoming，1为outcoming，2为missed
	static List<CallRecord> callEntries;
	static int titleIndex; // 对话框标题
	int count = 0;

	/**
	 * Builds one map per record while holding the callEntries lock. Each row also carries its
	 * number, though that key is not bound to any view.
	 */
	private List<Map<String, Object>> buildRows() {
		// 准备ListView所需的数据
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		synchronized (callEntries) {
			int size = callEntries.size();
			for (int i = 0; i < size; i++) {
				CallRecord callEntry = callEntries.get(i);
				Map<String, Object> item = new HashMap<String, Object>();
				item.put("text1", callEntry.name);
				Date date = callEntry.date;
				item.put("text2", date.toLocaleString());
				item.put("number", callEntry.number);
				item.put("white", "white");
				items.add(item);
			}
		}
		return items;
	}

	protected void showNumberDialog(String number) {
		// selectedNumber is set before showDialog(0), so it is already in place when dialog 0 is
		// built.
		selectedNumber = number;
		showDialog(0);
	}

	/**
	 * Called when the activity is starting. This is where most initialization
	 * should go: calling {@link #setContentView(int)} to inflate the activity's
	 * UI, using {@link #findViewById} to programmatically interact with widgets
	 * in the UI.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The title bar must be removed before setContentView, because Android rejects window
		// features requested after content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.incoming);

		Display d = getWindowManager().getDefaultDisplay();

		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		// Each side takes 80% of the display, so 1080 by 1920 pixels gives 864 by 1536.
		lp.height = (int) (d.getHeight() * 0.8);
		lp.width = (int) (d.getWidth() * 0.8);
		lp.alpha = 1.0f;
		lp.dimAmount = 0.5f;

		Window window = this.getWindow();

		// 设置窗口的标志：FLAG_FULLSCREEN隐藏状态栏
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		window.setAttributes(lp);

		int viewID = R.layout.incomingitem;
		// Any callType other than 0, 1 or 2 keeps the incoming layout.
		switch (callType) {
		case 0:
			viewID = R.layout.incomingitem;
			break;
		case 1:
			viewID = R.layout.outgoingitem;
			break;
		case 2:
			viewID = R.layout.misseditem;
			break;
		}

		// The three keys map in order onto text1, text2 and border1. The constant "white" reaches
		// border1 through ViewValueBinder.
		ListAdapter adapter = new SimpleAdapter(this, buildRows(), viewID,
				new String[] { "text1", "text2","white" }, new int[] {
						R.id.text1, R.id.text2 ,R.id.border1});
		((SimpleAdapter) adapter).setViewBinder(new ViewValueBinder());
		String[] titles = getResources().getStringArray(R.array.sa);
		// titleIndex values 0, 1 and 2 pick entries 3, 4 and 5 of the sa array, and any other
		// value leaves the layout's own title.
		if (titleIndex == 0)
			((TextView)findViewById(R.id.title)).setText(titles[3]);
		else if (titleIndex == 1)
			((TextView)findViewById(R.id.title)).setText(titles[4]);
		else if(titleIndex == 2)
			((TextView)findViewById(R.id.title)).setText(titles[5]);
		setListAdapter(adapter);
		getListView().setOnItemClickListener(
				new CallDetailsItemClickListener(this));


		AnimationSet set = new AnimationSet(true);
		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(50);
		set.addAnimation(animation);

		animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				-1f, Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(200);
		set.addAnimation(animation);

		// Rows fade in while sliding down from one row height above. The 0.5 delay starts each row
		// half an animation duration after the one before.
		LayoutAnimationController controller = new LayoutAnimationController(
				set, 0.5f);
		getListView().setLayoutAnimation(controller);
		
		Button mButton = (Button) findViewById(R.id.okincachedetail);
		mButton.setOnClickListener(new IncomingCallDetailsCloseListener(this));

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		// Only id 0 is built here, with item 0 preselected; other ids fall back to the default.
		if (id == 0) {
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
			dialogBuilder.setSingleChoiceItems(new IncomingCallAdapter(this), 0,
					new IncomingCallDialogListener(this));
			dialogBuilder.setPositiveButton(R.string.cancel,
					new IncomingCallEmptyDialogListener(this));
			dialog = dialogBuilder.create();

		} else {
			dialog = super.onCreateDialog(id);
		}

		return dialog;
	}
}
