/*
 * Resets the cache row label to a zero count through the activity's list adapter, printing any
 * exception instead of letting it escape run.
 */
package fx.ardhistoryclean;

class CacheCleanTask implements Runnable {
    final CleanThread outer;

    CacheCleanTask(CleanThread outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        try {
            this.outer.activity.listAdapter.refreshCacheCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
