/*
 * Checks the main screen's extras after TestData.start has launched scan and waited out its first
 * scan. The extras covered are the theme toggle, the rate dialog driven by the stored use count,
 * the help screen and interstitial ads. Results are read back from the "set" preferences,
 * Robolectric's dialog and activity shadows, and "Tracker" log lines. Values written to the
 * preferences before start() steer what the activity does on launch, because it reads the same
 * file.
 */
package fx.ardhistoryclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ExtrasTest {
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = TestData.context().getSharedPreferences("set", 0);
    }

    /**
     * Matches a substring of each "Tracker" log message, so the assertions can check single event
     * fragments such as "&ec=ad" without the rest of the line.
     */
    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracker")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void themeButtonSwitchesAndStoresTheTheme() throws Exception {
        scan activity = TestData.start();
        // With theme 0 the root starts opaque black. After the click, the stored "theme", the root
        // background and the background of a freshly built list row must all change.
        assertEquals(0xFF000000, ((ColorDrawable) activity.findViewById(R.id.root).getBackground()).getColor());

        activity.findViewById(R.id.themebutton).performClick();

        assertEquals(1, prefs.getInt("theme", 0));
        assertEquals(0xFFFFFFFF, ((ColorDrawable) activity.findViewById(R.id.root).getBackground()).getColor());
        View row = activity.listAdapter.getView(0, null, activity.getListView());
        assertEquals(0xFFFFFFFF, ((ColorDrawable) row.getBackground()).getColor());
        assertTrue(logged("&ea=black, &ec=change theme"));
        // A second launch reads the stored theme back, so the choice outlives the activity.
        assertEquals(1, TestData.start().theme);
    }

    @Test
    public void ratePromptComesOnTheNinthUseAndItsButtonsWork() throws Exception {
        // A stored count of 8 makes this launch the ninth, which must open the rate dialog. The
        // value is written with commit so it is on disk before the activity reads it.
        prefs.edit().putInt("usettt", 8).commit();
        scan activity = TestData.start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.laterbutton).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(prefs.getBoolean("rate", false));

        // The later button closed the first dialog, so the dialog is reopened before each
        // remaining button is tried.
        activity.showRateDialog();
        activity.rateDialog.findViewById(R.id.ratebutton).performClick();
        assertTrue(prefs.getBoolean("rate", false));
        assertEquals("market://details?id=fx.ardhistoryclean",
                shadowOf(activity).getNextStartedActivity().getDataString());

        activity.showRateDialog();
        activity.rateDialog.findViewById(R.id.neverbutton).performClick();
        assertTrue(prefs.getBoolean("notshowratedialog", false));
    }

    @Test
    public void noPromptOnOtherUsesOrWithAds() throws Exception {
        // A stored 9 makes this the tenth launch, which must show no dialog.
        prefs.edit().putInt("usettt", 9).commit();
        TestData.start();
        assertNull(ShadowDialog.getLatestDialog());

        scan activity = TestData.start();
        // The count is set after launch. A finished scan with showAds on leaves 18, so that path
        // lowers the count by one instead of prompting.
        prefs.edit().putInt("usettt", 19).commit();
        activity.showAds = true;
        activity.startScan();
        TestData.await(() -> !activity.isScanning());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(18, prefs.getInt("usettt", 0));
    }

    @Test
    public void helpOpensAndCloses() throws Exception {
        scan activity = TestData.start();
        activity.findViewById(R.id.helpbutton).performClick();
        help screen = Robolectric.buildActivity(help.class, shadowOf(activity).getNextStartedActivity()).setup().get();

        screen.findViewById(R.id.button1).performClick();

        assertTrue(screen.isFinishing());
    }

    @Test
    public void interstitialsShowOnlyOnceFilled() throws Exception {
        scan activity = TestData.start();
        activity.showAds = true;
        activity.startScan();
        TestData.await(() -> !activity.isScanning());
        // Before any ad has loaded, the end of the scan only logs "load not done".
        assertTrue(logged("&ec=load not done"));
        assertFalse(activity.interstitialShown);

        // Filling the interstitial later shows it at once and stamps "lastinterad".
        activity.interstitial.fill();
        assertTrue(activity.interstitialShown);
        assertTrue(logged("&ea=show, &ec=ad, &el=after_clean_"));
        assertTrue(prefs.getLong("lastinterad", 0) > 0);

        activity.interstitialShown = false;
        activity.interstitialEnabled = true;
        activity.cleanAll(false);
        TestData.await(() -> !activity.isBusy());
        // The two-second idle runs anything posted with a delay after the clean. Nothing is shown
        // while the "ad" object is unfilled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(activity.interstitialShown);

        // After the "ad" object is filled and logged as loaded, the same clean does show an
        // interstitial, this time labelled "del".
        activity.ad.fill();
        assertTrue(logged("&ea=loaded, &ec=admob_jp"));
        activity.cleanAll(false);
        TestData.await(() -> !activity.isBusy());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.interstitialShown);
        assertTrue(logged("&ea=show, &ec=ad, &el=del"));
    }

    @Test
    public void fetchedRateIsStoredAndDecidesTheInterstitial() throws Exception {
        // The body "1.0" is served only inside the try. The first launch still has
        // interstitialEnabled false, so the fetched rate only takes effect on a later launch,
        // after being stored as "interadinter". Removing the entry in finally keeps the static WEB
        // map from carrying into later tests.
        TestData.WEB.put("apps.example", "1.0".getBytes("utf-8"));
        try {
            assertFalse(TestData.start().interstitialEnabled);
            TestData.await(() -> prefs.getFloat("interadinter", 0) == 1.0f);
        } finally {
            TestData.WEB.remove("apps.example");
        }
        assertTrue(TestData.start().interstitialEnabled);
    }
}
