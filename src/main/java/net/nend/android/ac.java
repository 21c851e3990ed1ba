/*
 * Downloads an image on an AsyncTask worker and delivers it on the main thread. doInBackground
 * delegates to a(Void...), which sends a GET, requires status 200, reads the body into bytes and
 * decodes only the bounds to get width and height. onPostExecute passes the resulting aa, or null
 * after any failure, to callback b.
 */
package net.nend.android;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.util.EntityUtils;

class ac extends AsyncTask<Void, Void, aa> {

    /**
     * a is the URL to fetch; b receives the result.
     */
    private final String a;
    private final ad b;

    ac(final String inUrl, final ad callback) {
        this.a = inUrl;
        this.b = callback;
    }

    protected aa a(Void... params) {
        final byte[] bytes;
        try {
            final URL apiUrl = new URL(a);

            final HttpURLConnection conn = (HttpURLConnection)apiUrl.openConnection();

            // 接続先メソッド名指定
            conn.setRequestMethod("GET");
            // タイムアウト設定
            conn.setConnectTimeout(3000); // 3 seconds
            // Both limits are 3000 ms, so a stalled server fails after about 3 s to connect or 3 s
            // waiting on a read.
            conn.setReadTimeout(3000);
            // キャッシュの設定
            conn.setUseCaches(false);
            conn.setDoInput(true);

            int statusCode = conn.getResponseCode();
            // Any other status, such as 204 or 404, throws into the catch below, so the callback
            // receives null.
            if (200 != statusCode) {
                throw new Exception("response code: " + statusCode);
            }

            bytes = EntityUtils.toByteArray(x.access$100(conn));

            BitmapFactory.Options opts = new BitmapFactory.Options();
            // inJustDecodeBounds fills only outWidth and outHeight without allocating a bitmap;
            // the bytes themselves are kept in the result.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);

            // disconnect
            conn.disconnect();
            return new aa(bytes, opts.outWidth, opts.outHeight);
        }
        catch (Exception e) {
            // Any exception, from a malformed URL to a timeout or a bad status, is reported and
            // turned into a null result.
            cn.c(co.ERR_HTTP_REQUEST, e);
            return null;
        }
    }

    /**
     * Runs on the main thread through onPostExecute and forwards the possibly null image to the
     * callback.
     */
    protected void a(aa image) {
        b.a(image);
    }

    @Override
    protected aa doInBackground(Void... params) {
        return a(params);
    }

    @Override
    protected void onPostExecute(aa image) {
        a(image);
    }
}
