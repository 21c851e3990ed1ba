/*
 * Shows the activity's dialog with id 46294737, the same id ShowSuccessTask later dismisses; a
 * failure is only printed.
 */
package fx.ardhistoryclean;

class ShowDialogTask implements Runnable {
    final CleanThread outer;

    ShowDialogTask(CleanThread outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        try {
            this.outer.activity.showDialog(46294737);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
