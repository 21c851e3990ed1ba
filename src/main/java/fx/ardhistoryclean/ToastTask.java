/*
 * Shows the given message as a long toast over the cleaning activity; a failure is only printed,
 * so it never escapes into the thread running this task.
 */
package fx.ardhistoryclean;

import android.widget.Toast;

class ToastTask implements Runnable {
    private final String message;
    final CleanThread outer;

    ToastTask(CleanThread outer, String message) {
        this.outer = outer;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            Toast.makeText(this.outer.activity, this.message, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
