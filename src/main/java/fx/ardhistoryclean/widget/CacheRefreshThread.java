/*
 * Runs one widget refresh on a background thread. It asks the service for the summed cache size,
 * builds the widget views from that number, pushes them to the CacheWidget provider, and then
 * stops the service. Each stage has its own try block, so a failed measurement still refreshes the
 * widget with zero, and a failed update still lets the service stop.
 */
package fx.ardhistoryclean.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.RemoteViews;

class CacheRefreshThread extends Thread {

    final CacheWidget.UpdateService service;

    CacheRefreshThread(CacheWidget.UpdateService updateService) {
        this.service = updateService;
    }

    @Override
    public void run() {

        // Stays 0 if measurement throws; buildWidgetViews then shows "0" with the cleaned icon.
        long cacheSize=0;
        try {
            cacheSize = service.measureCacheSize();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch(Exception ex){
            ex.printStackTrace();
        }

        try{
            RemoteViews views = service.buildWidgetViews(this.service,cacheSize);
            ComponentName componentName = new ComponentName(service, CacheWidget.class);
            // 实现widget更新
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(service);
            widgetManager.updateAppWidget(componentName, views);
        }catch(Exception ex2){
            ex2.printStackTrace();
        }

        try {
            System.gc();
            // Stopping here ends the service started for this refresh; its onDestroy runs after
            // this call.
            this.service.stopSelf();
        }catch(Exception ex){
        }catch(Error err){
        }

    }

}
