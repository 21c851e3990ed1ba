/*
 * Handles choices from a four-item dialog about the package held in activity.packageName: launch
 * it, open its settings, show its store page, or start its uninstall. Failures in each action are
 * caught and printed.
 */
package fx.ardhistoryclean;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

class AppActionDialogListener implements DialogInterface.OnClickListener {		
		
		final showcachedetails activity;
		
		AppActionDialogListener( final showcachedetails activity)
		{
			this.activity = activity;
		}
		
		@Override
		public void onClick(DialogInterface dialog, int which) 
		{			
			switch(which) 
			{
			case 0:
				try{
					String packageName = activity.packageName;
					
					PackageManager packageManager = activity.getPackageManager();
					
					// Returns null when the package has no launchable activity. startActivity then
					// throws, and the catch below prints it.
					Intent intent = packageManager.getLaunchIntentForPackage(packageName);
		
					activity.startActivity(intent);
					
				}catch (Exception e)
				{
					e.printStackTrace();
				}
			
				break;
				
			case 1:
				try{
					activity.openAppSettings(activity.packageName);
				}catch (Exception e)
				{
					e.printStackTrace();
				}
				
				break;
				
			case 2:
				try{
					// Tries the market: scheme first. If no app handles it, startActivity throws
					// and the catch retries with an http store URL.
					Uri link = Uri.parse("market://details?id="+activity.packageName);
			        Intent linkIntent = (new Intent(Intent.ACTION_VIEW, link));			        
			        activity.startActivity(linkIntent);
				}catch (Exception e)
				{
					try {
						e.printStackTrace();
						
				        Uri link = Uri.parse("http://market.android.com/details?id="+activity.packageName);
				        Intent linkIntent = (new Intent(Intent.ACTION_VIEW, link));			        
						activity.startActivity(linkIntent);
					} catch (Exception e1) {
						try {
							e1.printStackTrace();
						} catch (Exception e2) {
							e2.printStackTrace();
						}
						
					}
					
				}
				
				break;
				
			case 3:
				try{
					
					String packageURI = "package:" + activity.packageName;   
					// ACTION_DELETE on a package: URI asks the system to uninstall that package,
					// e.g. package:com.example.app.
					Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, Uri.parse(packageURI));						
					activity.startActivity(uninstallIntent);
				}catch (Exception e)
				{
					e.printStackTrace();
				}
				
				break;
				
			// Any other index, including negative button codes, does nothing.
			default:
				break;
			}
		}		
	}
