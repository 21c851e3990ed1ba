/*
 * Checks the scan's building blocks directly, without starting the activity. These are
 * CallLogReader's sorting of call rows into lists, PackageStatsObserver's sums into a CacheTotal,
 * MemoryCleaner's size colours and notifyAlarm.formatSize.
 */
package fx.ardhistoryclean;

import static org.junit.Assert.assertEquals;

import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.provider.CallLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class ScanRulesTest {

    @Test
    public void callLogReaderMapsTypesAndSkipsLogTypes() {
        TestData.registerProviders();
        TestData.addCall("1", CallLog.Calls.INCOMING_TYPE, 4000);
        TestData.addCall("2", CallLog.Calls.OUTGOING_TYPE, 3000);
        TestData.addCall("3", CallLog.Calls.MISSED_TYPE, 2000);
        TestData.addCall("5", CallLog.Calls.REJECTED_TYPE, 1000);
        // This incoming row also carries logtype 300. The default reader keeps all five rows,
        // newest first.
        TestData.insert(CallLog.Calls.CONTENT_URI, "number", "9", "type", 1, "date", 500, "logtype", 300);
        ArrayList<CallRecord> first = new ArrayList<>(), second = new ArrayList<>(), third = new ArrayList<>();

        List<CallRecord> all = new CallLogReader().readCallRecords(TestData.context().getContentResolver(),
                first, second, third);

        assertEquals(5, all.size());
        assertEquals("1", all.get(0).name);
        // Incoming, outgoing and missed map to types "0", "1" and "2". The rejected call gets an
        // empty type. The first list holds two rows, so the logtype row is counted with the
        // incoming calls.
        assertEquals("0", all.get(0).type);
        assertEquals("1", all.get(1).type);
        assertEquals("2", all.get(2).type);
        assertEquals("", all.get(3).type);
        assertEquals(2, first.size());
        assertEquals(1, second.size());
        assertEquals(1, third.size());

        CallLogReader samsung = new CallLogReader();
        samsung.isSamsung = true;
        // The same lists are passed again and are not emptied first. With isSamsung set, one row
        // is left out and the fourth row's type reads "0".
        all = samsung.readCallRecords(TestData.context().getContentResolver(), first, second, third);
        assertEquals(4, all.size());
        assertEquals("0", all.get(3).type);
    }

    @Test
    public void cacheObserversSkipSmallCachesAndTheirOwnApp() throws Exception {
        CacheTotal total = new CacheTotal();
        CountDownLatch latch = new CountDownLatch(4);
        // The sizes straddle a 25 KB limit: exactly 25600 bytes is skipped and 25601 counts. The
        // app's own package is skipped despite its 100000 bytes, so the total is 25601.
        long[] sizes = {25 * 1024, 25 * 1024 + 1, 100000};
        String[] names = {"a", "b", "fx.ardhistoryclean"};
        for (int i = 0; i < 3; i++) {
            PackageStats stats = new PackageStats(names[i]);
            stats.cacheSize = sizes[i];
            new PackageStatsObserver("", new PackageInfo(), names[i], total, latch).onGetStatsCompleted(stats, true);
        }
        // A failed callback with null stats still counts down, so all four observers release the
        // latch.
        new PackageStatsObserver("", new PackageInfo(), "c", total, latch).onGetStatsCompleted(null, false);

        assertEquals(25 * 1024 + 1, total.bytes);
        assertEquals(0, latch.getCount());
    }

    @Test
    public void colorsFollowTheSizeScale() {
        // Each size maps to a fixed colour string, and -1 gets a different one from 0. wrapInColor
        // puts the colour for a size into a font tag around the given text.
        assertEquals("#ff3838", MemoryCleaner.getColorForRatio(40 * 1024 * 1024));
        assertEquals("#c1d566", MemoryCleaner.getColorForRatio(0));
        assertEquals("#ff7f1c", MemoryCleaner.getColorForRatio(20 * 1024 * 1024));
        assertEquals("#00ff00", MemoryCleaner.getColorForRatio(-1));
        assertEquals("<font color='#c1d566'>0</font>", MemoryCleaner.wrapInColor(0, "0"));
    }

    @Test
    public void formatSizeRoundsByUnit() {
        Locale.setDefault(Locale.US);
        // Anything under 1024 bytes prints "0". 3000 bytes is 2.93 KB: "3KB" with the flag true,
        // two decimals with it false. With the flag, 5 MB keeps one decimal, while 972800 bytes
        // (0.93 MB) keeps two. 50 and 200 MB print none.
        assertEquals("0", notifyAlarm.formatSize(1023, true));
        assertEquals("3KB", notifyAlarm.formatSize(3000, true));
        assertEquals("2.93KB", notifyAlarm.formatSize(3000, false));
        assertEquals("5.0MB", notifyAlarm.formatSize(5242880, true));
        assertEquals("0.93MB", notifyAlarm.formatSize(972800, true));
        assertEquals("50MB", notifyAlarm.formatSize(50 * 1024 * 1024, true));
        assertEquals("200MB", notifyAlarm.formatSize(200 * 1024 * 1024, false));
    }
}
