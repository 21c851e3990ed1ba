/*
 * Reads the platform call log into CallRecord objects, newest first, and sorts them into
 * caller-supplied incoming, outgoing and missed lists while also returning every kept record in
 * one list. queryCallLog picks the projection: when isSamsung is set it first probes all columns
 * for a logtype column and, if one exists, adds it as a sixth column and sets hasLogType.
 * readCallRecords uses that flag to drop some rows, so the query must run before the flag is read.
 * In demo mode the cursor is opened and closed unread, and blank records are made instead.
 */
package fx.ardhistoryclean;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.CallLog;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class CallLogReader {
    /**
     * Set by queryCallLog when the probe finds a logtype column; once true it stays true for this
     * reader, and it tells readCallRecords that cursor column 5 exists.
     */
    boolean hasLogType;
    /**
     * Decided once when the reader is built; it switches both the column probe and whether
     * rejected calls count as incoming.
     */
    boolean isSamsung = MemoryCleaner.isSamsungDevice();

    private Cursor queryCallLog(ContentResolver cr) {
        if (!isSamsung) {
            return cr.query(CallLog.Calls.CONTENT_URI, new String[]{"number", "name", "type", "duration", "date"}, null, null, "date DESC");
        }
        // Unprojected probe query used only to learn the column names; it is closed before the
        // real query is made.
        Cursor c = cr.query(CallLog.Calls.CONTENT_URI, null, null, null, "date DESC");
        Log.d("aaa", "column names=" + Arrays.asList(c.getColumnNames()));
        int index = c.getColumnIndex("logtype");
        c.close();
        // With no logtype column the plain five-column projection is used, the same one as when
        // isSamsung is not set.
        if (index == -1) {
            return cr.query(CallLog.Calls.CONTENT_URI, new String[]{"number", "name", "type", "duration", "date"}, null, null, "date DESC");
        }
        this.hasLogType = true;
        return cr.query(CallLog.Calls.CONTENT_URI, new String[]{"number", "name", "type", "duration", "date", "logtype"}, null, null, "date DESC");
    }

    /**
     * Appends to the three given lists in place, keeping what they already hold, and returns all
     * kept rows; the getX indexes below rely on the projection order number, name, type, duration,
     * date, then logtype.
     */
    public List<CallRecord> readCallRecords(ContentResolver cr, ArrayList<CallRecord> incomingCallList, ArrayList<CallRecord> outgoingCallList, ArrayList<CallRecord> missedCallList) {
        int i = 0;
        Cursor c = queryCallLog(cr);
        List<CallRecord> records = new ArrayList<>();
        // Demo mode makes 107 incoming, 85 outgoing and 17 missed blank records, 209 in all, dated
        // now.
        if (scan.demoMode) {
            for (int j = 0; j < 107; j++) {
                CallRecord incomingCall = new CallRecord();
                incomingCall.name = "";
                incomingCall.type = "0";
                incomingCall.number = "";
                incomingCall.date = new Date();
                records.add(incomingCall);
                incomingCallList.add(incomingCall);
            }
            for (int k = 0; k < 85; k++) {
                CallRecord outgoingCall = new CallRecord();
                outgoingCall.name = "";
                outgoingCall.type = "1";
                outgoingCall.date = new Date();
                outgoingCall.number = "";
                records.add(outgoingCall);
                outgoingCallList.add(outgoingCall);
            }
            while (i < 17) {
                CallRecord missedCall = new CallRecord();
                missedCall.name = "";
                missedCall.type = "2";
                missedCall.date = new Date();
                missedCall.number = "";
                records.add(missedCall);
                missedCallList.add(missedCall);
                i++;
            }
            // The demo branch closes the cursor it never read and falls through to the final
            // return.
            c.close();
        } else {
            while (c.moveToNext()) {
                int logType;
                CallRecord callRecord = new CallRecord();
                // entries with log type 200 or 300 are skipped
                if (this.hasLogType &&
                        ((logType = c.getInt(5)) == 200 || logType == 300)) {
                    continue;
                }
                String number = c.getString(0);
                if (number != null) {
                    callRecord.number = number;
                }
                String name = c.getString(1);
                if (name != null) {
                    callRecord.name = name;
                }
                // A missing or blank name falls back to the number, so name "  " with number "123"
                // becomes "123"; if the number was null too, the next check turns the name into an
                // empty string.
                if (callRecord.name == null || (callRecord.name != null && callRecord.name.trim().equals(""))) {
                    callRecord.name = number;
                }
                if (callRecord.name == null) {
                    callRecord.name = "";
                }
                if (callRecord.number == null) {
                    callRecord.number = "";
                }
                Integer callType = c.getInt(2);
                if (callType == null) {
                    callRecord.type = "";
                } else {
                    // An incoming call becomes "0", an outgoing one "1", a missed one "2"; a
                    // rejected call counts as incoming only when isSamsung is set.
                    switch (callType.intValue()) {
                        case CallLog.Calls.INCOMING_TYPE:
                            incomingCallList.add(callRecord);
                            callRecord.type = "0";
                            break;
                        case CallLog.Calls.OUTGOING_TYPE:
                            outgoingCallList.add(callRecord);
                            callRecord.type = "1";
                            break;
                        case CallLog.Calls.MISSED_TYPE:
                            missedCallList.add(callRecord);
                            callRecord.type = "2";
                            break;
                        // When isSamsung is not set a rejected call breaks out with type left as
                        // "", so it still goes into the returned list but into none of the three
                        // sublists.
                        case CallLog.Calls.REJECTED_TYPE:
                            if (!this.isSamsung) {
                                break;
                            }
                            incomingCallList.add(callRecord);
                            callRecord.type = "0";
                            break;
                    }
                }
                // Duration and date come from columns 3 and 4; the date column holds epoch
                // milliseconds, which become the record's Date.
                callRecord.duration = c.getLong(3);
                Long date = c.getLong(4);
                if (date != null) {
                    callRecord.date = new Date(date.longValue());
                }
                records.add(callRecord);
            }
            c.close();
            return records;
        }
        return records;
    }
}
