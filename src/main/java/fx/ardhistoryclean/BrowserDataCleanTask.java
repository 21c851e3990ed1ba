/*
 * Resets the browser row label to a zero count through the activity's list adapter, printing any
 * exception instead of letting it escape run.
 */
package fx.ardhistoryclean;

class BrowserDataCleanTask implements Runnable {
    final CleanThread outer;

    BrowserDataCleanTask(CleanThread outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        try {
            this.outer.activity.listAdapter.refreshBrowserCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
