/*
 * Empties the clipboard through the text-only ClipboardManager and first resets the owner's
 * clipboardText so both agree; any failure is only printed.
 */
package fx.ardhistoryclean;

import android.content.Context;
import android.text.ClipboardManager;

class ClearClipboardTask implements Runnable {
    final scan owner;

    ClearClipboardTask(scan owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            android.text.ClipboardManager myClipboard = (ClipboardManager) this.owner.getSystemService(Context.CLIPBOARD_SERVICE);
            this.owner.clipboardText = "";
            myClipboard.setText(this.owner.clipboardText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
