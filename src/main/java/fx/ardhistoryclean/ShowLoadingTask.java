/*
 * Posted by LoadThread when a load starts. It hides the clean-success layout, shows the loading
 * overlay at progress 1 and blocks grid clicks, which DismissLoadingTask later undoes.
 */
package fx.ardhistoryclean;

import android.view.View;

import com.example.android.pinprogress.PinProgressButton;

class ShowLoadingTask implements Runnable {
    final LoadThread loader;

    ShowLoadingTask(LoadThread loader) {
        super();
        this.loader = loader;
    }

    public void run() {
        try {
            this.loader.scanner.findViewById(R.id.cleansucclayout).setVisibility(View.GONE);
            // The overlay is built on first use and reused for later loads.
            if (this.loader.scanner.loadingLayout == null) {
                this.loader.scanner.loadingLayout = this.loader.scanner.createLoadingLayout();
            }

            this.loader.scanner.loadingLayout.setVisibility(View.VISIBLE);//显示loading layout
            scan.loadingShown = true;
            this.loader.scanner.findViewById(R.id.grid).setClickable(false);
            ((PinProgressButton)this.loader.scanner.loadingLayout.findViewById(R.id.pin_progress)).setProgress(1);
        }
        catch (Exception e) {
            // A failure is only printed, so the steps after it in this method may not have run.
            e.printStackTrace();
        }
    }
}
