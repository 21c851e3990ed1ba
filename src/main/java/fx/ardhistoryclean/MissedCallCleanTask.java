package fx.ardhistoryclean;

/**
 * Resets the missed-call row label to a zero count after its entries are removed.
 */
class MissedCallCleanTask implements Runnable {
    final CleanThread outer;

    MissedCallCleanTask(CleanThread outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // Exceptions are logged and swallowed so cleaning is not interrupted.
        try {
            this.outer.activity.listAdapter.refreshMissedCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
