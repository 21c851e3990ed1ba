/*
 * Frees memory by stopping background app processes and reports the result as a localized message.
 * It also supplies the HTML colour scale used by the notification code. cleanMemory reads free
 * memory, walks the running processes, skips protected ones via isProtectedProcess and
 * getHomePackageName, restarts the rest and reads free memory again. State lives in static fields:
 * lastCleanTime throttles cleaning, and threshold is rewritten by each getColorForRatio call.
 */
package fx.ardhistoryclean;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.Html;
import android.text.format.Formatter;
import android.util.Log;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class MemoryCleaner 
{    
    /**
     * Byte size that maps to full red in getColorForRatio. Its initial value is overwritten on
     * every call there, based on SDK level.
     */
    private static int threshold = 1024 * 1024 * 40;

    /**
     * Process names matched exactly against RunningAppProcessInfo.processName in
     * isProtectedProcess. The list is filled once when the class loads.
     */
    static ArrayList<String> ignoredPackages;
    
    static 
    {
    	ignoredPackages = new ArrayList<String>();
    	
    	ignoredPackages.add("com.android.inputmethod");
    	ignoredPackages.add("system");
    	ignoredPackages.add("com.android.phone");
    	ignoredPackages.add("android.process.acore");
    	ignoredPackages.add("com.android.alarmclock");
    	ignoredPackages.add("android.process.media");
    	ignoredPackages.add("com.android.bluetooth");
    	ignoredPackages.add("com.android.inputmethod");
    	ignoredPackages.add("com.sec.android.widgetapp.favoriteswidget");
    	
    }

    
    /**
     * Time of the last accepted clean in milliseconds. The starting value of -1 makes the first
     * call always pass the 10-second check.
     */
    static long lastCleanTime = -1;
    
    public static long getAvailableMemory(ActivityManager am) 
    {
    	long availableMEM = 0;
    	try{
    		
    		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
    		am.getMemoryInfo(mi);
    		
    	    // availMem is in bytes. Any failure leaves the result at 0.
    	    availableMEM = mi.availMem;
    	}catch (Exception e)
    	{
    		e.printStackTrace();
    	}
    	
    	return availableMEM;
    }
    
    public static CharSequence formatColoredText(String content, String formattedNumber, String color) {
    	return Html.fromHtml(content + "<font color='" + color + "'>"+ formattedNumber+"</font>");
     }
    
	public static String getColorForRatio(long size) {
		String color = "#00ff00";
		
		// Devices above API level 10 use 40 MiB, older ones 15 MiB.
		if (Build.VERSION.SDK_INT > 10)
		{
			threshold = 1024 * 1024 * 40;
		} else 
		{
			threshold = 1024 * 1024 * 15;
		}

		// Sizes at or above the threshold are red #ff3838, exactly zero gives #c1d566, and
		// negative sizes keep the default #00ff00.
		if (size >= threshold) {
			color = "#" + Integer.toHexString(0xFF3838);
		} else if (size == 0) {
			color = "#" + Integer.toHexString(0xc1d566);
		} else if (size > 0) {
			// Moves from #ffc600 towards #ff3838 as size approaches the threshold
			double ratio = (double) size / (double) threshold;
			// Adding 512 and taking mod 256 keeps each channel within 0–255. Example at half the
			// 40 MiB threshold, ratio 0.5: r = 767 % 256 = 255, g = 639 % 256 = 127, b = 540 % 256
			// = 28, giving #ff7f1c.
			int r = (255 + (int) (0 * ratio) + 512) % 256;
			int g = (198 + (int) (-142 * ratio) + 512) % 256;
			int b = ((int) (ratio * 56) + 0 + 512) % 256;
			// Red is always 255 here, so toHexString yields six digits without padding.
			color = "#" + Integer.toHexString((r << 16) | (g << 8) | b);
		}

		return color;
	}
	
	public static String wrapInColor(long size, String str) {
		
		return String.format("<font color='%s'>%s</font>", getColorForRatio(size), str);
	}
    
    static String cleanMemory(Context context) 
    {
        // Runs at most once every 10 seconds
        if (System.currentTimeMillis() - lastCleanTime > 10000) 
        {
            // The timestamp is set before cleaning starts. Any call within 10 seconds of this one
            // returns notneedcleanpro, even if this clean frees little.
            lastCleanTime = System.currentTimeMillis();
            
            ActivityManager am = null;
            List<RunningAppProcessInfo> procs = null;
            
            String homePkgName = getHomePackageName(context);
            
            am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            long startMem = (getAvailableMemory(am));
     
            int killCount = 0;
            
            procs = am.getRunningAppProcesses();
            
            for (RunningAppProcessInfo proc : procs)             
            {
                // Larger importance values mean less important processes, so only service-level or
                // lower-priority processes are considered, and foreground and visible ones are
                // left alone.
                if (proc != null && proc.processName != null && proc.importance >= RunningAppProcessInfo.IMPORTANCE_SERVICE) 
                {
                    if (isProtectedProcess(proc, homePkgName)) 
                        continue;
                    
                    if (proc.pkgList != null) {
                        for (String pkgName : proc.pkgList) 
                        {
                            try
                            {
                                // Every package of the process is restarted and counted. killCount
                                // therefore counts packages, and a package shared by two processes
                                // counts twice.
                                am.restartPackage(pkgName);
                                killCount++;
                            }catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            long endMem = getAvailableMemory(am);
            // The report is shown only if free memory grew by more than 10,240,000 bytes. Smaller
            // gains, or a drop, give notneedcleanpro.
            if (endMem - startMem > 10 * 1024 * 1000) 
            {
            	String freeMem = Formatter.formatFileSize(context, endMem - startMem);
            	String before = Formatter.formatFileSize(context, startMem);
            	String after = Formatter.formatFileSize(context, endMem);	
				NumberFormat nf = NumberFormat.getNumberInstance();
				nf.setMaximumFractionDigits(2);			
            	Log.d("ppp","***************************Free mem:" + freeMem);	
            	
				// The pcleaned text carries placeholders: "11" is replaced by the kill count and
				// "22Mb" by the freed size, e.g. 5 and 12 MB.
				return ((String) context.getText(R.string.pcleaned))
								.replace("11", killCount + "").replace("22Mb", freeMem)
						+ "\n" + context.getText(R.string.meminkill) + " : " + before + " -> "
								+ after;
            }
            else 
            {
            	return (String) context.getText(R.string.notneedcleanpro);
            }   
        }
    	else
        {
            return (String) context.getText(R.string.notneedcleanpro);
        }
    }
    
    public static boolean isSamsungDevice() {
    	
    	boolean samsung = false;
    	String manufacturer = Build.MANUFACTURER;
    	
    	if (manufacturer != null && manufacturer.toLowerCase().contains("samsung")) 
    	{        		     		
            Log.d("aaa","sumsang device");
            samsung =  true;
    	}
        else
        {
            Log.d("aaa","not sumsang device");
            samsung =  false;
        }
    	
        return samsung;
	}

    // Ignored system processes and processes hosting the launcher are never killed
    private static boolean isProtectedProcess(RunningAppProcessInfo proc, String homePkgName) 
    {
        // Names must equal a list entry exactly, so a process called com.android.phone:sub would
        // not match.
        if (proc.processName != null && ignoredPackages.contains(proc.processName))
        {
        	return true;
        }
        else if (proc.pkgList != null) 
        {
    		for (String pkgName : proc.pkgList) 
    		{
    			if (pkgName != null && 
    					pkgName.equals(homePkgName)) 
    			{
    				return true;
    			}
    		}
        }
        
        return false;
    }
    
    private static String getHomePackageName(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = pm.resolveActivity(homeIntent, 0);
    
        return info.activityInfo.packageName;
    }
}
