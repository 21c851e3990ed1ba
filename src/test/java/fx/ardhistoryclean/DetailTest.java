/*
 * Opens each detail screen from the main screen's rows and checks its content and what it starts.
 * tapRow taps a row's button and returns the Intent that was started, open checks that Intent
 * targets the expected screen and builds the screen from it, and tapItem clicks an entry of the
 * screen's list; rows sit at fixed positions, browser 0, cache 1, clipboard 2, calls 3 to 5, apps
 * 9 to 13.
 */
package fx.ardhistoryclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.CallLog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    @Before
    public void setUp() {
        // Test providers are registered first so the main screen's scan has something to read.
        TestData.registerProviders();
    }

    /** Taps a button of a main-screen row (button1 by a touch, as a finger does) and lets its shake animation end. */
    private static Intent tapRow(scan activity, int position, int button) {
        View row = activity.getListView().getChildAt(position), target = row.findViewById(button);
        if (button == R.id.button1) {
            // A down and an up at the button's centre make a complete tap that the row dispatches
            // to it.
            float x = target.getLeft() + target.getWidth() / 2f, y = target.getTop() + target.getHeight() / 2f;
            row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        } else {
            target.performClick();
        }
        // Advances the main looper one second so delayed work, such as the animation's end, runs
        // before the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // null when the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup creates, starts and resumes the screen with the same Intent the tap produced.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void tapItem(ListView list, int position) {
        // Fills the list's children so getChildAt returns a view.
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(position), position, position);
    }

    @Test
    public void browserDetailListsNewestFirstAndOpensAUrl() throws Exception {
        // Visit dates 1000 and 2000; the scan reads them oldest first, yet the screen shows "New"
        // on top.
        TestData.addVisit("Old", "http://old.example", 1000);
        TestData.addVisit("New", "http://new.example", 2000);
        scan activity = TestData.start();

        showhistorydetails screen = open(showhistorydetails.class, tapRow(activity, 0, R.id.detail));
        ListView list = screen.getListView();
        assertEquals("New", ((Map<?, ?>) list.getItemAtPosition(0)).get("text1"));
        // Item 1 is "Old", so its URL is the one opened.
        tapItem(list, 1);

        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://old.example", view.getDataString());
    }

    @Test
    public void cacheDetailListsLargestFirstAndOffersAppActions() throws Exception {
        TestData.addApp("com.example.small", 100_000);
        // 3,220,000,000 exceeds the int maximum 2,147,483,647, so the size is a long; the
        // zero-byte app falls under the cache floor and is left out, giving 2 rows.
        TestData.addApp("com.example.big", 3_220_000_000L);
        TestData.addApp("com.example.none", 0);
        scan activity = TestData.start();

        showcachedetails screen = open(showcachedetails.class, tapRow(activity, 1, R.id.detail));
        ListView list = screen.getListView();
        assertEquals(2, list.getCount());
        assertEquals("com.example.big", ((Map<?, ?>) list.getItemAtPosition(0)).get("package"));
        // Item 1 is the smaller app, whose package appears in each expected Intent.
        tapItem(list, 1);

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ListView actions = dialog.getListView();
        assertEquals(4, actions.getCount());
        assertEquals("Uninstall", ((TextView) actions.getAdapter().getView(3, null, actions)).getText());
        // Entry 0 is null because the loop starts at action 1; actions 1 to 3 open the app's
        // settings page, its market page and its uninstall.
        String[] expected = {null, "android.settings.APPLICATION_DETAILS_SETTINGS package:com.example.small",
                Intent.ACTION_VIEW + " market://details?id=com.example.small",
                Intent.ACTION_DELETE + " package:com.example.small"};
        for (int which = 1; which < 4; which++) {
            new AppActionDialogListener(screen).onClick(dialog, which);
            Intent intent = shadowOf(screen).getNextStartedActivity();
            assertEquals(expected[which], intent.getAction() + " " + intent.getDataString());
        }
    }

    @Test
    public void clipboardDetailShowsTheScannedText() throws Exception {
        ((android.content.ClipboardManager) TestData.context().getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                .setText("copied words");
        scan activity = TestData.start();

        showclipboarddetails screen = open(showclipboarddetails.class, tapRow(activity, 2, R.id.detail));

        assertEquals("copied words", ((TextView) screen.findViewById(R.id.clip)).getText().toString());
        assertEquals("Clipboard", ((TextView) screen.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void callDetailsListEachTypeAndOfferSmsOrCall() throws Exception {
        TestData.addCall("111", CallLog.Calls.INCOMING_TYPE, 1000);
        TestData.addCall("222", CallLog.Calls.OUTGOING_TYPE, 2000);
        // The missed call has an empty number, so tapping it selects nothing.
        TestData.addCall("", CallLog.Calls.MISSED_TYPE, 3000);
        scan activity = TestData.start();
        String[] titles = {"Incoming calls", "Outgoing calls", "Missed calls"};

        for (int type = 0; type < 3; type++) {
            // Rows 3, 4 and 5 open incoming, outgoing and missed in that order, matching titles.
            showincomingcalldetails screen = open(showincomingcalldetails.class, tapRow(activity, 3 + type, R.id.detail));
            assertEquals(titles[type], ((TextView) screen.findViewById(R.id.title)).getText().toString());
            assertEquals(1, screen.getListView().getCount());
            // Cleared first so a number left from the previous type cannot pass the check.
            showincomingcalldetails.selectedNumber = null;
            tapItem(screen.getListView(), 0);
            if (type == 2) {
                assertNull(showincomingcalldetails.selectedNumber);
                continue;
            }
            assertEquals(type == 0 ? "111" : "222", showincomingcalldetails.selectedNumber);
            // The dialog option equals the type: option 0 on the incoming entry sends an SMS,
            // option 1 on the outgoing entry calls.
            new IncomingCallDialogListener(screen).onClick(ShadowAlertDialog.getLatestDialog(), type);
            assertEquals(type == 0 ? "sms:111" : "tel:222", shadowOf(screen).getNextStartedActivity().getDataString());
        }
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void appRowsOpenTheirApps() throws Exception {
        Intent downloads = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new android.content.pm.ActivityInfo();
        handler.activityInfo.packageName = "com.example.downloads";
        handler.activityInfo.name = "Downloads";
        handler.nonLocalizedLabel = "My downloads";
        // A resolvable Downloads handler makes showDownloads true, adding the last row; its
        // nonLocalizedLabel becomes downloadsLabel.
        shadowOf(TestData.context().getPackageManager()).addResolveInfoForIntent(downloads, handler);
        String[] apps = {"com.android.chrome", "com.google.android.apps.maps",
                "com.google.android.googlequicksearchbox", "com.google.android.youtube"};
        for (String app : apps) {
            // A launcher activity for each app gives getLaunchIntentForPackage an Intent, so
            // openApp has something to start.
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app);
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new android.content.pm.ActivityInfo();
            info.activityInfo.packageName = app;
            info.activityInfo.name = app + ".Main";
            shadowOf(TestData.context().getPackageManager()).addResolveInfoForIntent(launch, info);
        }
        scan activity = TestData.start();

        assertEquals(14, activity.listAdapter.getCount());
        // Rows 9 to 12 follow the apps array in order; row 13 is Downloads.
        for (int row = 9; row < 13; row++) {
            assertEquals(apps[row - 9], tapRow(activity, row, R.id.button1).getComponent().getPackageName());
        }
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, tapRow(activity, 13, R.id.button1).getAction());
        assertEquals("My downloads", activity.downloadsLabel);
    }
}
