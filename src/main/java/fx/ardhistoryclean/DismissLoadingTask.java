/*
 * Posted through scan's handler after LoadThread has loaded its data. It hides the loading overlay
 * and re-enables the grid, then may show an interstitial. Last, it applies rules driven by the
 * usage counter in the "set" preferences.
 */
package fx.ardhistoryclean;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

class DismissLoadingTask implements Runnable {
    final LoadThread loader;

    DismissLoadingTask(LoadThread loader) {
        super();
        this.loader = loader;
    }

    public void run() {
        try {
            this.loader.scanner.loadingLayout.setVisibility(View.GONE);//隐藏loading layout
            scan.loadingShown = false;
            this.loader.scanner.findViewById(R.id.grid).setClickable(true);
            Log.d("aaa", "dismiss loading");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        
        // Ads are considered only when showAds is set and interstitialShown is still false. Once
        // an interstitial is shown, the flag blocks repeats.
        if (this.loader.scanner.showAds && !this.loader.scanner.interstitialShown) {
						// When interstitial.a() returns false, an InterstitialAdListener is passed
						// to interstitial.a(...) rather than showing anything now.
						if (loader.scanner.interstitial.a()) {
							if (!loader.scanner.skipInterstitial){
								Log.d("aaa", "interstitial ready");
								// The old timestamp is read before it is overwritten, so the
								// timing sent below covers the gap since the previous ad. It is -1
								// if none was stored.
								long lastAd = loader.scanner.prefs.getLong("lastinterad", -1);
								loader.scanner.prefs.edit()
										.putLong("lastinterad", System.currentTimeMillis())
										.commit();
								loader.scanner.trackEvent("ad", "show", "before");
								loader.scanner.interstitial.b();
								loader.scanner.interstitialShown = true;
								loader.scanner.trackEvent("load done", "true", null);
								try {
									EasyTracker.getInstance(loader.scanner)
											.send(MapBuilder
													.createTiming("ad frequency",	
															loader.scanner
																	.timeBetween(
																			lastAd,
																			System.currentTimeMillis()),
															"", null).build());
								} catch (Exception e) {
								}
							}else{
								Log.d("aaa","del1");
							}
						} else {
							Log.d("aaa",
									"interstitial not ready ,show when ready");
							loader.scanner.interstitial
									.a(new InterstitialAdListener(this));
							loader.scanner.trackEvent("load not done", "false", null);
						}
				}
        
        SharedPreferences settings = this.loader.scanner.getSharedPreferences("set", Context.MODE_PRIVATE);
        int use = settings.getInt("usettt", 0);
        Log.d("aaa", "use="+use);
        // When the counter ends in 9 (for example 9, 19 or 29), the rate dialog opens, but only
        // with ads off and none of the rate, notshowratedialog or proatbegin flags stored.
        if(use%10==9&&!this.loader.scanner.showAds&&!settings.getBoolean("rate",false)&&!settings.getBoolean("notshowratedialog",false)&&!settings.getBoolean("proatbegin",false))
        	this.loader.scanner.showRateDialog();
        // With ads on, the counter is moved back by one instead, so 19 becomes 18 and no rate
        // dialog appears.
        if(use%10==9&&this.loader.scanner.showAds)
        	settings.edit().putInt("usettt", use-1).commit();
        
        // Together, these two checks leave showchangever2222 stored as true.
        if(use==1){
        	settings.edit().putBoolean("showchangever2222", true).commit();
        }
        if(!settings.getBoolean("showchangever2222", false))
        {
        	settings.edit().putBoolean("showchangever2222", true).commit();
        }
    }
}
