/*
 * Runs full cleans on a Robolectric-built main screen against providers filled by TestData, and
 * checks what each run deletes, keeps and reports. A shadow ActivityManager raises available
 * memory by a set amount per stopped package, so MemoryCleaner's freed-memory report can be
 * steered; setUp resets that amount, MemoryCleaner's lastCleanTime and a home launcher before each
 * test.
 */
package fx.ardhistoryclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Browser;
import android.provider.CallLog;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CleanTest.FreeingActivityManager.class)
public class CleanTest {

    /** Each stopped package frees the memory that the test sets. */
    @Implements(ActivityManager.class)
    public static class FreeingActivityManager extends ShadowActivityManager {
        /**
         * Bytes added to availMem by each stop; static, so setUp resets it to 0 for every test.
         */
        static long freedPerPackage;

        @Implementation
        @Override
        protected void killBackgroundProcesses(String packageName) {
            super.killBackgroundProcesses(packageName);
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            getMemoryInfo(info);
            // Reading, raising and writing back the shadow's memory info makes each stop look as
            // if it freed exactly freedPerPackage bytes.
            info.availMem += freedPerPackage;
            setMemoryInfo(info);
        }
    }

    private static final Uri MAPS = Uri.parse("content://" + TestData.MAPS + "/suggestions");

    @Before
    public void setUp() {
        // -1 so the first cleanMemory of a test is not held back by a clean from an earlier test.
        MemoryCleaner.lastCleanTime = -1;
        FreeingActivityManager.freedPerPackage = 0;
        // Registers com.example.home as the home app, which the memory test expects to be spared.
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.example.home";
        shadowOf(TestData.context().getPackageManager()).addResolveInfoForIntent(home, launcher);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = 100000000;
        shadowOf((ActivityManager) TestData.context().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
    }

    /**
     * One of each thing a clean touches: an app with a 3,000,000-byte cache, one visit, one call
     * of each type, one Maps query and clipboard text.
     */
    private static void fillPhone() {
        TestData.registerProviders();
        TestData.addApp("com.example.big", 3_000_000);
        TestData.addVisit("Page", "http://page.example", 1000);
        TestData.addCall("1", CallLog.Calls.INCOMING_TYPE, 1000);
        TestData.addCall("2", CallLog.Calls.OUTGOING_TYPE, 2000);
        TestData.addCall("3", CallLog.Calls.MISSED_TYPE, 3000);
        TestData.insert(MAPS, "query", "pizza", "date", 1);
        ((ClipboardManager) TestData.context().getSystemService(Context.CLIPBOARD_SERVICE)).setText("secret");
    }

    private static String clipboard() {
        // Concatenation turns a null clip into "null", so an assertion on "" proves the clipboard
        // holds empty text rather than nothing.
        return "" + ((ClipboardManager) TestData.context().getSystemService(Context.CLIPBOARD_SERVICE)).getText();
    }

    private static void awaitClean(scan activity) throws InterruptedException {
        // Both checks are needed, since the thread can end before the success layout is shown on
        // the UI thread.
        TestData.await(() -> !activity.isBusy()
                && activity.findViewById(R.id.cleansucclayout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void cleanEmptiesTheCheckedRowsOnly() throws Exception {
        fillPhone();
        scan activity = TestData.start();
        // With save4 set the outgoing row is cleaned while incoming and missed stay, so 3 calls
        // become 2.
        activity.prefs.edit().putBoolean("save4", true).commit();

        activity.findViewById(R.id.cleanbutton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okbutton).performClick();
        awaitClean(activity);

        assertEquals(0, TestData.count(Browser.BOOKMARKS_URI));
        assertEquals(0, TestData.count(MAPS));
        assertEquals("", clipboard());
        assertEquals(2, TestData.count(CallLog.Calls.CONTENT_URI));
        assertEquals(0, activity.cacheSize);
        assertEquals("Outgoing calls (0)", activity.listAdapter.outView.getText().toString());
        assertTrue(activity.prefs.getLong("last", 0) > 0);
        assertTrue(activity.resultText.contains("Outgoing calls cleaned"));
        assertFalse(activity.resultText.contains("Incoming calls cleaned"));
        // freedPerPackage is 0 here, so no stop frees anything and the memory step reports that
        // memory is fine.
        assertEquals("Memory is fine, no apps needed stopping", ShadowToast.getTextOfLatestToast());

        // A new scan reads the providers again, showing the deletes were real: no history, no
        // outgoing call, one incoming and one missed.
        activity.startScan();
        TestData.await(() -> !activity.isScanning());
        assertEquals(0, scan.historyList.size());
        assertEquals(0, scan.outgoingCalls.size());
        assertEquals(1, scan.incomingCalls.size());
        assertEquals(1, scan.missedCalls.size());
    }

    @Test
    public void dryRunEmptiesTheListsButKeepsTheData() throws Exception {
        fillPhone();
        scan activity = TestData.start();

        // false makes it a dry run: the list is emptied, but the provider counts 1, 1 and 3 stay
        // as filled.
        activity.cleanAll(false);
        awaitClean(activity);

        assertEquals(0, scan.historyList.size());
        assertEquals(1, TestData.count(Browser.BOOKMARKS_URI));
        assertEquals(1, TestData.count(MAPS));
        assertEquals(3, TestData.count(CallLog.Calls.CONTENT_URI));
    }

    @Test
    public void aFailingStepLetsTheNextOnesRun() throws Exception {
        // Without fillPhone the test providers are not registered, yet the incoming-calls and
        // memory steps still have to report.
        scan activity = TestData.start();
        activity.prefs.edit().putBoolean("save3", true).commit();

        activity.cleanAll(true);
        awaitClean(activity);

        assertTrue(activity.resultText.contains("Incoming calls cleaned"));
        assertEquals("Memory is fine, no apps needed stopping", ShadowToast.getTextOfLatestToast());
    }

    private static RunningAppProcessInfo process(String name, int importance, String... packages) {
        RunningAppProcessInfo info = new RunningAppProcessInfo(name, 1, packages);
        info.importance = importance;
        return info;
    }

    @Test
    public void cleanMemoryStopsOnlyUnprotectedBackgroundApps() {
        Context context = TestData.context();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ShadowActivityManager shadow = shadowOf(am);
        // Only com.example.bg may be stopped: the second process carries "android", the launcher
        // process carries the home package, and com.example.fg is foreground.
        shadow.setProcesses(Arrays.asList(
                process("com.example.bg", RunningAppProcessInfo.IMPORTANCE_CACHED, "com.example.bg"),
                process("system", RunningAppProcessInfo.IMPORTANCE_CACHED, "android"),
                process("launcher", RunningAppProcessInfo.IMPORTANCE_CACHED, "com.example.x", "com.example.home"),
                process("com.example.fg", RunningAppProcessInfo.IMPORTANCE_FOREGROUND, "com.example.fg")));

        // 10 × 1024 × 1000 = 10,240,000 bytes is not enough to report: the app is stopped, yet the
        // message says memory is fine.
        FreeingActivityManager.freedPerPackage = 10 * 1024 * 1000;
        assertEquals("Memory is fine, no apps needed stopping", MemoryCleaner.cleanMemory(context));
        assertEquals("com.example.bg", shadow.getBackgroundPackage());

        // One byte more still gives the same message, since this call follows the previous clean.
        FreeingActivityManager.freedPerPackage = 10 * 1024 * 1000 + 1;
        assertEquals("Memory is fine, no apps needed stopping", MemoryCleaner.cleanMemory(context));

        // After the time is reset, 10,240,001 bytes is reported as 10.24 MB from one stopped app.
        MemoryCleaner.lastCleanTime = -1;
        assertTrue(MemoryCleaner.cleanMemory(context).startsWith("1 background apps stopped, 10.24 MB freed"));
    }
}
