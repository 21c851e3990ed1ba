// Stand-in for nend's connection helper: the response body of a connection as an HTTP entity.
package net.nend.android;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.apache.http.HttpEntity;
import org.apache.http.entity.InputStreamEntity;

class x {
    static HttpEntity access$100(HttpURLConnection conn) throws IOException {
        return new InputStreamEntity(conn.getInputStream(), conn.getContentLength());
    }
}
