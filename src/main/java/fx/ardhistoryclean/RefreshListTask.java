/*
 * Posted by LoadThread so that listAdapter is told about the reloaded data on the handler's
 * thread.
 */
package fx.ardhistoryclean;

class RefreshListTask implements Runnable {
    final LoadThread loader;

    RefreshListTask(LoadThread loader) {
        super();
        this.loader = loader;
    }

    public void run() {
        this.loader.scanner.listAdapter.notifyDataSetChanged();
    }
}
