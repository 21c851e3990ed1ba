/*
 * Writes the progress label as scannedCount/totalCount and moves the bar from 10 up to 85 as
 * scanning completes.
 */
package fx.ardhistoryclean;

class ProgressUpdateTask implements Runnable {
    final ProgressTask owner;

    ProgressUpdateTask(ProgressTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.progressText.setText(this.owner.activity.progressLabel + " " + this.owner.activity.scannedCount + "/" + this.owner.activity.totalCount);
        // For 20 of 40 scanned: 20*100/40 = 50, times 0.75 is 37.5, plus 10 gives 47 after the
        // cast.
        this.owner.activity.progressBar.setProgress((int) (10.0 + this.owner.activity.scannedCount * 100 / this.owner.activity.totalCount * 0.75));
    }
}
