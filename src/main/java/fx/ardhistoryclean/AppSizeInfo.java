/*
 * Holds one app's package name, size in bytes, label, icon and ApplicationInfo, along with a
 * readable size string formatted once at construction.
 */
package fx.ardhistoryclean;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.text.format.Formatter;

public class AppSizeInfo {

	long size;
	ApplicationInfo appInfo;
	String sizeText;
	String label;
	String packageName;
	Drawable icon;

	public AppSizeInfo(Context context, String packageName, long size,
			Drawable icon, String label, ApplicationInfo appInfo) {
		this.packageName = packageName;
		this.size = size;
		// The text is formatted once here with the given context, so sizeText does not follow
		// later writes to size.
		this.sizeText = Formatter.formatFileSize(context, size);
		this.icon = icon;
		this.appInfo = appInfo;
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public long getSize() {
		return size;
	}

	public String getSizeText() {
		return sizeText;
	}
}
