/*
 * Builds the rows of the scan screen for its scan owner: rows 0 to 5 are the cleanable categories,
 * most with a count and a detail button, row 8 is a task-kill entry without one, and rows 9 to 13
 * are action rows with their own button. The list has 14 rows when showDownloads is set and 13
 * otherwise. getView keeps the count-row TextViews in fields so the refresh methods, called from
 * the clean tasks, can reset a label to zero without rebuilding the list. Every row carries a
 * checkbox whose state is saved per position in the owner's preferences.
 */
package fx.ardhistoryclean;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

class ScanListAdapter extends BaseAdapter {
    /**
     * Label views captured by getView; each stays null until its row is first built and then
     * points at the most recently built row for that position.
     */
    TextView browserView;
    TextView cacheView;
    TextView clipView;
    TextView inView;
    TextView killTasksView;
    /**
     * Loaded once from R.array.sa; the refresh methods index it with the same numbers as the row
     * positions.
     */
    final CharSequence[] labels;
    TextView missedView;
    final scan owner;
    TextView outView;

    ScanListAdapter(scan owner) {
        this.owner = owner;
        this.labels = owner.getResources().getStringArray(R.array.sa);
    }

    /**
     * Each refresh method does nothing until its row has been built, because the cached view is
     * still null.
     */
    public void refreshCacheCount() {
        if (this.cacheView != null) {
            this.cacheView.setText(this.labels[1] + " (0)");
        }
    }

    public void refreshBrowserCount() {
        if (this.browserView != null) {
            this.browserView.setText(this.labels[0] + " (0)");
        }
    }

    public void refreshInCount() {
        if (this.inView != null) {
            this.inView.setText(this.labels[3] + " (0)");
        }
    }

    public void refreshOutCount() {
        if (this.outView != null) {
            this.outView.setText(this.labels[4] + " (0)");
        }
    }

    public void refreshMissedCount() {
        if (this.missedView != null) {
            this.missedView.setText(this.labels[5] + " (0)");
        }
    }

    @Override
    public int getCount() {
        // Row 13, the downloads action row, exists only when showDownloads is set.
        return this.owner.showDownloads ? 14 : 13;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every row; getItemId returns the position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A fresh row is inflated on every call and the passed view is not reused; theme 0 picks
        // item2, any other value item2_black.
        LinearLayout customView = (LinearLayout) ((LayoutInflater) this.owner.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(this.owner.theme == 0 ? R.layout.item2 : R.layout.item2_black, null);
        // Thirteen icons indexed by positions 0 to 12; row 13 takes its icon from downloadsIcon
        // below.
        int[] imgs = new int[]{R.drawable.browser, R.drawable.cache, R.drawable.clip, R.drawable.in, R.drawable.out, R.drawable.missed, R.drawable.market, R.drawable.gmail, R.drawable.mem, R.drawable.chrome, R.drawable.maps, R.drawable.google, R.drawable.youtuble1};
        String[] sa = this.owner.getResources().getStringArray(R.array.sa);
        TextView textView = (TextView) customView.findViewById(R.id.text);
        ImageView iconView = (ImageView) customView.findViewById(R.id.icon);
        View detailView = customView.findViewById(R.id.detail);
        detailView.setClickable(true);
        View allView = customView.findViewById(R.id.all);
        CheckBox checkBox = (CheckBox) customView.findViewById(R.id.check);
        allView.setOnClickListener(new CheckRowClickListener(this, checkBox));
        // The default label wraps around the string array; most cases below replace it, while rows
        // 6 and 7 keep it.
        textView.setText(sa[position % sa.length]);
        switch (position) {
            case 0:
                this.browserView = textView;
                int repeat;
                // In demo mode the shared history list is replaced on every build of row 0 with 11
                // rounds of 7 entries, so the label shows (77).
                if (scan.demoMode) {
                    scan.historyList = new ArrayList<>();
                    for (repeat = 0; repeat < 11; repeat++) {
                        HistoryItem item = new HistoryItem("FACEBOOK", "http://www.facebook.com");
                        scan.historyList.add(item);
                        item = new HistoryItem("Twitter", "http://www.twitter.com");
                        scan.historyList.add(item);
                        item = new HistoryItem("Yahoo!", "http://www.yahoo.com");
                        scan.historyList.add(item);
                        item = new HistoryItem("Ebay", "http://www.ebay.com");
                        scan.historyList.add(item);
                        item = new HistoryItem("Amazon", "http://www.amazon.com");
                        scan.historyList.add(item);
                        item = new HistoryItem("Google", "http://www.google.com");
                        scan.historyList.add(item);
                        item = new HistoryItem("Yahoo!", "http://www.yahoo.com");
                        scan.historyList.add(item);
                    }
                }
                // The count is the size of the static historyList, so that list must be non-null
                // before row 0 is built.
                this.browserView.setText(sa[0] + " (" + scan.historyList.size() + ")");
                AnimationClickHelper.bindShakeClick(this.owner, detailView, new SectionOneClickListener(this));
                break;
            case 1:
                this.cacheView = textView;
                // A positive cache size is shown as a readable file size; zero or a negative value
                // shows (0).
                if (this.owner.cacheSize > 0) {
                    this.cacheView.setText(sa[1] + " (" + Formatter.formatFileSize(this.owner, this.owner.cacheSize) + ")");
                } else {
                    this.cacheView.setText(sa[1] + " (0)");
                }
                AnimationClickHelper.bindShakeClick(this.owner, detailView, new SectionTwoClickListener(this));
                break;
            case 2:
                // This row keeps its default label with no count.
                this.clipView = textView;
                AnimationClickHelper.bindShakeClick(this.owner, detailView, new SectionThreeClickListener(this));
                break;
            case 3:
                this.inView = textView;
                // Call rows show the sizes of the static call lists, which must be non-null before
                // these rows are built.
                this.inView.setText(sa[3] + " (" + scan.incomingCalls.size() + ")");
                AnimationClickHelper.bindShakeClick(this.owner, detailView, new SectionFourClickListener(this));
                break;
            case 4:
                this.outView = textView;
                this.outView.setText(sa[4] + " (" + scan.outgoingCalls.size() + ")");
                AnimationClickHelper.bindShakeClick(this.owner, detailView, new SectionFiveClickListener(this));
                break;
            case 5:
                this.missedView = textView;
                this.missedView.setText(sa[5] + " (" + scan.missedCalls.size() + ")");
                AnimationClickHelper.bindShakeClick(this.owner, detailView, new SectionSixClickListener(this));
                break;
            // This row has no detail button.
            case 8:
                this.killTasksView = textView;
                this.killTasksView.setText(this.owner.getText(R.string.killtasks));
                detailView.setVisibility(View.GONE);
                break;
            // Action rows hide the detail and check views, keeping the row layout and showing button1
            // instead.
            case 9:
                // Row 9 uses a fixed label; rows 10 to 12 take array entries 8 to 10, one below
                // their positions.
                textView.setText("Chrome");
                customView.findViewById(R.id.detail).setVisibility(View.INVISIBLE);
                customView.findViewById(R.id.check).setVisibility(View.INVISIBLE);
                customView.findViewById(R.id.all).setClickable(true);
                customView.findViewById(R.id.button1).setVisibility(View.VISIBLE);
                AnimationClickHelper.bindShakeClickWithTarget(this.owner, allView, customView.findViewById(R.id.button1), new ActionRow9ClickListener(this));
                break;
            case 10:
                textView.setText(sa[8]);
                customView.findViewById(R.id.detail).setVisibility(View.INVISIBLE);
                customView.findViewById(R.id.check).setVisibility(View.INVISIBLE);
                customView.findViewById(R.id.button1).setVisibility(View.VISIBLE);
                customView.findViewById(R.id.all).setClickable(true);
                AnimationClickHelper.bindShakeClickWithTarget(this.owner, allView, customView.findViewById(R.id.button1), new ActionRow10ClickListener(this));
                break;
            case 11:
                textView.setText(sa[9]);
                customView.findViewById(R.id.detail).setVisibility(View.INVISIBLE);
                customView.findViewById(R.id.check).setVisibility(View.INVISIBLE);
                View buttonView = customView.findViewById(R.id.button1);
                customView.findViewById(R.id.all).setClickable(true);
                buttonView.setVisibility(View.VISIBLE);
                AnimationClickHelper.bindShakeClickWithTarget(this.owner, allView, customView.findViewById(R.id.button1), new ActionRow11ClickListener(this));
                break;
            case 12:
                textView.setText(sa[10]);
                customView.findViewById(R.id.detail).setVisibility(View.INVISIBLE);
                customView.findViewById(R.id.check).setVisibility(View.INVISIBLE);
                customView.findViewById(R.id.all).setClickable(true);
                customView.findViewById(R.id.button1).setVisibility(View.VISIBLE);
                AnimationClickHelper.bindShakeClickWithTarget(this.owner, allView, customView.findViewById(R.id.button1), new ActionRow12ClickListener(this));
                break;
            // Only reached when getCount returns 14; a fixed label is used when downloadsLabel is
            // null.
            case 13:
                if (this.owner.downloadsLabel != null) {
                    textView.setText(this.owner.downloadsLabel);
                } else {
                    textView.setText("Downloads");
                }
                customView.findViewById(R.id.detail).setVisibility(View.INVISIBLE);
                customView.findViewById(R.id.check).setVisibility(View.INVISIBLE);
                customView.findViewById(R.id.all).setClickable(true);
                customView.findViewById(R.id.button1).setVisibility(View.VISIBLE);
                AnimationClickHelper.bindShakeClickWithTarget(this.owner, allView, customView.findViewById(R.id.button1), new ActionRow13ClickListener(this));
                break;
            default:
                // Rows 6 and 7 land here and keep the default label, icon and checkbox, with the
                // detail view removed.
                detailView.setVisibility(View.GONE);
                break;
        }
        if (position <= 12) {
            iconView.setImageResource(imgs[position]);
        } else {
            iconView.setImageDrawable(this.owner.downloadsIcon);
        }
        // Owner-supplied drawables, when present, replace the built-in icons of rows 0, 11 and 12.
        if (position == 0 && this.owner.browserIcon != null) {
            iconView.setImageDrawable(this.owner.browserIcon);
        }
        if (position == 11 && this.owner.googleIcon != null) {
            iconView.setImageDrawable(this.owner.googleIcon);
        }
        if (position == 12 && this.owner.youtubeIcon != null) {
            iconView.setImageDrawable(this.owner.youtubeIcon);
        }
        // call log rows start unchecked, every other row starts checked
        if (position >= 3 && position <= 5) {
            checkBox.setChecked(this.owner.prefs.getBoolean("save" + position, false));
        } else {
            checkBox.setChecked(this.owner.prefs.getBoolean("save" + position, true));
        }
        checkBox.setButtonDrawable(R.drawable.checkbox_selector);
        // The listener is attached after the initial setChecked, so building a row does not write
        // its preference back.
        checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, position));
        return customView;
    }
}
