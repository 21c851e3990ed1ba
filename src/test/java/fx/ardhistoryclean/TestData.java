/*
 * Fakes the device around the app for Robolectric. Call log, browser and search-suggestion
 * providers are each backed by their own in-memory SQLite database. Installed apps get fixed cache
 * sizes, a package manager refuses one app's size, and an HTTP handler serves canned bodies from
 * WEB. start() ties these together: it installs the handler, sets up the scan activity and spins
 * the main looper until the first scan ends. Data must be planted before start() for that scan to
 * see it.
 */
package fx.ardhistoryclean;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.Browser;
import android.provider.CallLog;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/** The phone's other programs for the tests: call log, browser and search providers, apps. */
public class TestData {
    /**
     * These authorities are registered next to the call log and browser ones, so queries against
     * them reach a Tables instance.
     */
    static final String MAPS = "com.google.android.maps.SearchHistoryProvider";
    static final String YOUTUBE = "com.google.android.youtube.SuggestionProvider";
    /** An app whose size the package manager refuses to measure. */
    static final String REFUSED = "com.example.refused";

    /** The package manager, refusing REFUSED's size request; robolectric.properties sets it. */
    @Implements(value = android.app.ApplicationPackageManager.class, isInAndroidSdk = false)
    public static class RefusingPackageManager extends ShadowApplicationPackageManager {
        @Implementation
        @Override
        protected void getPackageSizeInfoAsUser(String packageName, int userId,
                @ClassName("android.content.pm.IPackageStatsObserver") Object observer) {
            // The exception is thrown before super runs, so no stats callback is ever made for
            // REFUSED.
            if (REFUSED.equals(packageName)) {
                throw new SecurityException("size request refused");
            }
            super.getPackageSizeInfoAsUser(packageName, userId, observer);
        }
    }

    /** A provider over an in-memory database, one table per first path segment. */
    public static class Tables extends ContentProvider {
        /**
         * Each registered authority gets its own instance and so its own database. Rows added
         * under one authority are invisible to the others.
         */
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // create(null) opens a database held only in memory, so its rows last only as long as
            // the provider.
            db = SQLiteDatabase.create(null);
            db.execSQL("create table calls (_id integer primary key, number text, name text, type integer,"
                    + " duration integer, date integer, logtype integer)");
            db.execSQL("create table bookmarks (_id integer primary key, title text, url text,"
                    + " bookmark integer, created integer, date integer, visits integer)");
            db.execSQL("create table suggestions (_id integer primary key, display1 text, query text, date integer)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The first path segment names the table. A URI whose segment is not calls, bookmarks
            // or suggestions fails with a SQLite error.
            return db.query(uri.getPathSegments().get(0), projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new row id is appended to the URI. SQLiteDatabase.insert returns -1 on failure,
            // and that -1 then appears as the id.
            return Uri.withAppendedPath(uri, "" + db.insert(uri.getPathSegments().get(0), null, values));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete(uri.getPathSegments().get(0), selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /**
     * Response bodies keyed by host and shared by all tests. A test that adds an entry removes it
     * itself.
     */
    public static final Map<String, byte[]> WEB = new HashMap<>();

    /** Serves the bodies in WEB by host to every http URL, so that no test reaches the network. */
    public static void serveHttp() {
        try {
            // The JVM accepts a stream handler factory only once and throws an Error on a second
            // call, which the catch swallows. The first factory therefore stays for the whole run,
            // and because it reads WEB on each request, later entries still take effect. Returning
            // null for other protocols leaves them to the default handlers.
            URL.setURLStreamHandlerFactory(protocol -> !"http".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) {
                    return new HttpURLConnection(url) {
                        @Override
                        public void connect() {
                        }

                        @Override
                        public void disconnect() {
                        }

                        @Override
                        public boolean usingProxy() {
                            return false;
                        }

                        @Override
                        public int getResponseCode() {
                            // Hosts in WEB answer 200 and others 404. getInputStream throws
                            // FileNotFoundException for the missing ones, as HttpURLConnection
                            // does for error statuses.
                            return WEB.containsKey(url.getHost()) ? 200 : 404;
                        }

                        @Override
                        public InputStream getInputStream() throws IOException {
                            if (!WEB.containsKey(url.getHost())) {
                                throw new FileNotFoundException(url.toString());
                            }
                            return new ByteArrayInputStream(WEB.get(url.getHost()));
                        }
                    };
                }
            });
        } catch (Error alreadyServed) {
            // set by an earlier test
        }
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static void registerProviders() {
        for (String authority : new String[] {CallLog.AUTHORITY, "browser", MAPS, YOUTUBE}) {
            Robolectric.setupContentProvider(Tables.class, authority);
        }
    }

    static void insert(Uri uri, Object... pairs) {
        ContentValues values = new ContentValues();
        // pairs alternates column name and value, and an odd length throws on the last key. Values
        // go in as strings, and SQLite's integer affinity turns numeric strings back into
        // integers.
        for (int i = 0; i < pairs.length; i += 2) {
            values.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        context().getContentResolver().insert(uri, values);
    }

    static void addCall(String number, int type, long date) {
        // No logtype is given, so these rows store null there.
        insert(CallLog.Calls.CONTENT_URI, "number", number, "name", "", "type", type, "duration", 5, "date", date);
    }

    static void addVisit(String title, String url, long date) {
        insert(Browser.BOOKMARKS_URI, "title", title, "url", url, "bookmark", 0, "created", date, "date", date,
                "visits", 1);
    }

    static int count(Uri uri) {
        // Runs an unfiltered query only to count rows, closing the cursor before returning the
        // count.
        Cursor c = context().getContentResolver().query(uri, null, null, null, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    static void addApp(String packageName, long cacheBytes) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // The PackageStats handed to addPackage are what the shadow package manager reports when
        // this app's size is requested.
        info.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
        PackageStats stats = new PackageStats(packageName);
        stats.cacheSize = cacheBytes;
        shadowOf(context().getPackageManager()).addPackage(info, stats);
    }

    /** Runs the main looper until a background job is done. */
    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls for up to ten seconds, idling the main looper every 5 ms so callbacks posted by
        // background threads can run. The final idle drains anything posted just as done became
        // true.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the main screen, whose rate fetch is served from WEB, and lets its first scan finish. */
    static scan start() throws InterruptedException {
        // The handler has to be in place before the activity is built, so its rate fetch reads
        // WEB.
        serveHttp();
        ActivityController<scan> controller = Robolectric.buildActivity(scan.class).setup();
        scan activity = controller.get();
        // The scan can still be running when setup returns. Waiting here lets tests see the first
        // scan's results.
        await(() -> !activity.isScanning());
        return activity;
    }
}
