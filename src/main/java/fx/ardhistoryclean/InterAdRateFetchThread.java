/*
 * Downloads a single number as UTF-8 text on its own thread and stores it as a float under the
 * "interadinter" preference.
 */
package fx.ardhistoryclean;

import android.util.Log;

import java.io.IOException;
import java.net.URL;

import org.apache.commons.io.IOUtils;
import org.apache.commons.io.input.AutoCloseInputStream;

class InterAdRateFetchThread extends Thread {
    final scan owner;

    InterAdRateFetchThread(scan owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // AutoCloseInputStream closes the connection stream once IOUtils has read it to the
            // end.
            float rate = Float.parseFloat(IOUtils.toString(new AutoCloseInputStream(new URL("http://apps.example/inter/ehc.txt").openStream()), "utf-8"));
            Log.d("aaa", "inter_ehc=" + rate);
            this.owner.prefs.edit().putFloat("interadinter", rate).commit();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e2) {
        }

    }
}
