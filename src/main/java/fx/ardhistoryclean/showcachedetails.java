/*
 * Shows a dialog-sized list of apps with a nonzero cache, built from the shared scan.cacheList and
 * ordered by SizeComparator. Tapping a row stores that app's package on the activity and shows a
 * four-entry action dialog. openAppSettings opens the system details page for a package, and the
 * OK button closes the activity.
 */
package fx.ardhistoryclean;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class showcachedetails extends ListActivity {

	/**
	 * Copies each entry into a row map while holding the lock on scan.cacheList, so code using the
	 * same lock cannot change the list mid-loop. Rows with a size of 0 or less are built but not
	 * added. "sizen" holds the raw size, which the adapter below does not bind, and "white" is a
	 * fixed value bound to the row border.
	 */
	private List<Map<String, Object>> buildItems() {
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();

		PackageManager pm = getPackageManager();

		synchronized (scan.cacheList) {

			for (AppSizeInfo app : scan.cacheList) {

				Map<String, Object> item = new HashMap<String, Object>();

				item.put("name", app.appInfo.loadLabel(pm));

				item.put("icon", app.appInfo.loadIcon(pm));

				item.put("size", app.getSizeText());
				item.put("sizen", app.getSize());
				item.put("package", app.packageName);
				item.put("white", "white");

				if (app.getSize() > 0) {
					items.add(item);
				}

			}

		}

		Collections.sort(items, new SizeComparator(this));

		return items;
	}
	
	/**
	 * Package of the last tapped row. The managed dialog is created once and then reused, so
	 * per-tap data has to live on the activity rather than in the dialog.
	 */
	String packageName;
	
	public void showActionDialog(String packageName) {
		this.packageName = packageName;
		showDialog(46147782);
	}

	/**
	 * On API 9 and later this uses APPLICATION_DETAILS_SETTINGS with a package: URI. Below that it
	 * names InstalledAppDetails directly, whose extra key is "pkg" on API 8 and
	 * "com.android.settings.ApplicationPkgName" on older versions.
	 */
	void openAppSettings(String packagename) {
		int apiVersion = Build.VERSION.SDK_INT;
		Intent localIntent = new Intent();

		if (apiVersion >= 9) {
			Intent ii = new Intent(
					"android.settings.APPLICATION_DETAILS_SETTINGS", Uri
							.parse("package:" + packagename));
			startActivity(ii);

		} else {

			String app_pkg_name = (apiVersion == 8) ? "pkg"
					: "com.android.settings.ApplicationPkgName";

			localIntent.setAction(Intent.ACTION_VIEW);
			localIntent.setClassName("com.android.settings",
					"com.android.settings.InstalledAppDetails");
			localIntent.putExtra(app_pkg_name, packagename);

			startActivity(localIntent);

		}
	}
	
	/**
	 * Builds a dialog only for id 46147782; other ids return null. The label and icon arrays are
	 * parallel, one entry per row, so they must keep the same length and order.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 46147782:
			AlertDialog.Builder act_builder = new AlertDialog.Builder(this);
			
			final int[] text = new int[]{R.string.open, R.string.Manager,
					R.string.PalyStorePage, R.string.uninstall};
			final int[] image = new int[]{R.drawable.run, R.drawable.cache,
					R.drawable.home, R.drawable.uninstall};
			act_builder.setAdapter(
					new DialogActionAdapter(this,
							text,
							image),
					new AppActionDialogListener(this));

			dialog = act_builder.create();
			break;
			
			
		}
		return dialog;
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Must come before setContentView, or Android throws when the feature is requested.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.cachededetail);
        
        Display display = getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams lp = getWindow().getAttributes();

        // The window takes 80% of each screen dimension, e.g. 864 x 1536 on a 1080 x 1920 display.
        lp.height = (int) (display.getHeight() * 0.8);
        lp.width = (int) (display.getWidth() * 0.8);

        lp.alpha = 1.0f;//1.0
        lp.dimAmount = 0.5f;//0.5

        Window w = getWindow();
        w.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        w.setAttributes(lp);
        
        SimpleAdapter adapter = new SimpleAdapter(this, buildItems(), R.layout.item,
                new String[]{"icon","name","size","white"},
                new int[]{R.id.icon,R.id.name,R.id.size,R.id.border3});

        adapter.setViewBinder(new ViewValueBinder());
        
        String sa[] = getResources().getStringArray(R.array.sa);

        ((TextView) findViewById(R.id.title)).setText(sa[1]);

        setListAdapter(adapter);
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> av, View v, int pos, long id)
        {
            {
            	@SuppressWarnings("unchecked")
				Map<String, Object> m = (Map<String, Object>)av.getItemAtPosition(pos);
                showActionDialog((String)m.get("package"));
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
        // Each row fades in over 50 ms and slides down from one row-height above over 200 ms. The
        // 0.5 delay is a fraction of the set's 200 ms, so rows start 100 ms apart.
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
