/*
 * Holds only the CleanThread and goes through its activity field to the list adapter each time it
 * runs, so the adapter in use at run time is the one refreshed.
 */
package fx.ardhistoryclean;

/**
 * Runnable that resets the incoming row label through refreshInCount.
 */
class IncomingCallCleanTask implements Runnable {
    final CleanThread outer;

    IncomingCallCleanTask(CleanThread outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // Exceptions are logged and swallowed so cleaning is not interrupted.
        try {
            this.outer.activity.listAdapter.refreshInCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
