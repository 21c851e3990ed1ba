/*
 * Starts the main screen against the empty providers that TestData registers. It checks the
 * thirteen list rows, the first scan's cache, history and call counts, and how tapping a row
 * stores its checkbox. Row text is read from a view freshly built by listAdapter, so it reflects
 * the adapter's data rather than laid-out children.
 */
package fx.ardhistoryclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.provider.CallLog;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    @Before
    public void setUp() {
        TestData.registerProviders();
    }

    private static String rowText(scan activity, int position) {
        ListView list = activity.getListView();
        return ((TextView) activity.listAdapter.getView(position, null, list).findViewById(R.id.text)).getText()
                .toString();
    }

    @Test
    public void startShowsThirteenRowsAndCountsAStart() throws Exception {
        scan activity = TestData.start();

        assertEquals(13, activity.listAdapter.getCount());
        assertEquals("Browser history (0)", rowText(activity, 0));
        assertEquals("Background tasks", rowText(activity, 8));
        assertEquals("Chrome", rowText(activity, 9));
        assertEquals("YouTube", rowText(activity, 12));
        // "usettt" counts launches, and one launch stores 1.
        assertEquals(1, activity.prefs.getInt("usettt", 0));
    }

    @Test
    public void scanCountsCachesHistoryAndCalls() throws Exception {
        TestData.addApp("com.example.big", 3_000_000);
        // 20 KB is left out as too small, and REFUSED's size request throws, so only the big app
        // makes up the 3,000,000 total.
        TestData.addApp("com.example.small", 20 * 1024);
        TestData.addApp(TestData.REFUSED, 1_000_000);
        TestData.addVisit("Old", "http://old.example", 1000);
        TestData.addVisit("New", "http://new.example", 2000);
        TestData.addCall("111", CallLog.Calls.INCOMING_TYPE, 1000);
        TestData.addCall("222", CallLog.Calls.OUTGOING_TYPE, 2000);
        TestData.addCall("333", CallLog.Calls.OUTGOING_TYPE, 3000);
        TestData.addCall("444", CallLog.Calls.MISSED_TYPE, 4000);

        scan activity = TestData.start();

        assertEquals(3_000_000, activity.cacheSize);
        assertEquals(1, scan.cacheList.size());
        assertEquals("com.example.big", scan.cacheList.get(0).packageName);
        // History runs oldest first, so the later visit sits at index 1.
        assertEquals("http://new.example", scan.historyList.get(1).getUrl());
        assertEquals("111", scan.incomingCalls.get(0).number);
        assertEquals("444", scan.missedCalls.get(0).number);
        assertEquals("Browser history (2)", rowText(activity, 0));
        // The same 3,000,000 bytes read "3.00 MB" here, which matches dividing by 1,000,000. The
        // notification shows "2.9MB" for these bytes.
        assertEquals("Cache (3.00 MB)", rowText(activity, 1));
        assertEquals("Incoming calls (1)", rowText(activity, 3));
        assertEquals("Outgoing calls (2)", rowText(activity, 4));
        assertEquals("Missed calls (1)", rowText(activity, 5));
        // The scan also stores its total as "recentv", which the status notification reuses.
        assertEquals(3_000_000, activity.prefs.getLong("recentv", 0));
    }

    @Test
    public void tappingARowTogglesAndStoresItsBox() throws Exception {
        scan activity = TestData.start();
        ListView list = activity.getListView();

        // By default the cache box is on and the incoming-calls box is off.
        CheckBox cache = activity.listAdapter.getView(1, null, list).findViewById(R.id.check);
        CheckBox incoming = activity.listAdapter.getView(3, null, list).findViewById(R.id.check);
        assertTrue(cache.isChecked());
        assertFalse(incoming.isChecked());

        ((android.view.View) incoming.getParent()).performClick();

        assertTrue(incoming.isChecked());
        assertTrue(activity.prefs.getBoolean("save3", false));
        assertTrue(((CheckBox) activity.listAdapter.getView(3, null, list).findViewById(R.id.check)).isChecked());
    }
}
