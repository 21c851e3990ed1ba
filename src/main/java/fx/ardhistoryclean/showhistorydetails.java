/*
 * Lists the shared scan.historyList in a dialog-sized window titled with sa[0], one row per entry
 * showing its title and URL. Tapping a row hands that row's URL to open, which starts an
 * ACTION_VIEW intent for it. The OK button closes the activity.
 */
package fx.ardhistoryclean;

import android.app.ListActivity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class showhistorydetails extends ListActivity {

	/**
	 * Walks from the last index down to 0 while locked on scan.historyList. With three entries the
	 * rows come out as indices 2, 1, 0, and an empty list yields no rows.
	 */
	private List<Map<String, Object>> buildItems() {
		List<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();

		// newest entries first
		synchronized (scan.historyList) {
			for (int j = scan.historyList.size() - 1; j >= 0; j--) {
				HistoryItem hi = scan.historyList.get(j);
				Map<String, Object> m = new HashMap<String, Object>();
				m.put(
						"text1",hi.getTitle()
						);
				m.put(
						"text2",hi.getUrl()
						);
				m.put("white", "white");
				ret.add(m);
			}
		}

		return ret;
	}
	
	/**
	 * If no app handles this URI, the tap is only logged.
	 */
	public void open(String url){
        // Uri.parse does not validate the string, so the row's text is passed on as it is. Only
        // ActivityNotFoundException is caught; any other failure from startActivity propagates.
        Uri uri = Uri.parse(url); 
        Intent it = new Intent(Intent.ACTION_VIEW, uri); 
        try {
            startActivity(it);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
	}
	
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Requested before setContentView, as Android requires; the window is then sized to 80% of
        // the display.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.browserdetail);
        
        Display display = getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.height = (int) (display.getHeight() * 0.8);
        lp.width = (int) (display.getWidth() * 0.8);

        lp.alpha = 1.0f;//1.0
        lp.dimAmount = 0.5f;//0.5

        Window w = getWindow();
        w.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        w.setAttributes(lp);
        
        // text1 and text2 fill the two text views, and the fixed "white" value goes to border2
        // through ViewValueBinder. Each row's map also keeps the URL under text2 for the click
        // handler.
        SimpleAdapter adapter = new SimpleAdapter(this, buildItems(), R.layout.browseritem,
                new String[]{"text1","text2","white"},
                new int[]{R.id.text1,R.id.text2,R.id.border2});

        adapter.setViewBinder(new ViewValueBinder());
        
        
        String sa[] = getResources().getStringArray(R.array.sa);


        ((TextView) findViewById(R.id.title)).setText(sa[0]);
        
        setListAdapter(adapter);
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> av, View v, int pos, long id)
        {
            {
            	@SuppressWarnings("unchecked")
				Map<String, Object> m = (Map<String, Object>)av.getItemAtPosition(pos);
                // The map at this position is the one buildItems made, so text2 is that history
                // entry's URL.
                open((String)m.get("text2"));

            }

            
        }
    });
        
        AnimationSet animationSet = new AnimationSet(true);
		Animation animation = new AlphaAnimation(0,1);
        animation.setDuration(50);
        animationSet.addAnimation(animation);
        animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,Animation.RELATIVE_TO_SELF, 0,Animation.RELATIVE_TO_SELF, -1,Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(200);
        animationSet.addAnimation(animation);
        // Same entry animation as the cache list: a 50 ms fade and a 200 ms slide down per row,
        // with rows starting 100 ms apart.
        LayoutAnimationController controller = new LayoutAnimationController(animationSet, 0.5f);
        getListView().setLayoutAnimation(controller);

        ((Button) findViewById(R.id.okincachedetail)).setOnClickListener(new Button.OnClickListener()
        {
            public void onClick(View v)
            {
                finish();
            }
        });
        
    }

}
