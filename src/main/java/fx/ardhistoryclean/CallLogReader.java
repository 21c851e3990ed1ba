package fx.ardhistoryclean;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.CallLog;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Reads the call log, newest first, into CallRecord lists split by call type.
 */
public class CallLogReader {
    /**
     * Set only when the probe query finds a "logtype" column; it then makes column 5 readable.
     */
    boolean hasLogType;
    boolean isFuck = MemoryCleaner.isSamsungDevice();

    /**
     * Column order here fixes the indexes readCallRecords uses: number 0, name 1, type 2, duration
     * 3, date 4, logtype 5.
     */
    private Cursor queryCallLog(ContentResolver cr) {
        if (!isFuck) {
            return cr.query(CallLog.Calls.CONTENT_URI, new String[]{"number", "name", "type", "duration", "date"}, null, null, "date DESC");
        }
        // A probe query with all columns, only to find out whether "logtype" exists; it is closed
        // before the real query.
        Cursor c = cr.query(CallLog.Calls.CONTENT_URI, null, null, null, "date DESC");
        Log.d("aaa", "column names=" + Arrays.asList(c.getColumnNames()));
        int index = c.getColumnIndex("logtype");
        c.close();
        if (index == -1) {
            return cr.query(CallLog.Calls.CONTENT_URI, new String[]{"number", "name", "type", "duration", "date"}, null, null, "date DESC");
        }
        this.hasLogType = true;
        return cr.query(CallLog.Calls.CONTENT_URI, new String[]{"number", "name", "type", "duration", "date", "logtype"}, null, null, "date DESC");
    }

    /**
     * Fills the three lists passed in and returns every kept record, including those whose type
     * maps to none of the lists.
     */
    public List<CallRecord> readCallRecords(ContentResolver cr, ArrayList<CallRecord> outgoingCallList, ArrayList<CallRecord> incomingCallList, ArrayList<CallRecord> missedCallList) {
        int i = 0;
        Cursor c = queryCallLog(cr);
        List<CallRecord> records = new ArrayList<>();
        // Demo mode makes 107 outgoing, 85 incoming and 17 missed blank records, 209 in all, dated
        // now.
        if (scan.demoMode) {
            for (int j = 0; j < 107; j++) {
                CallRecord outgoingCall = new CallRecord();
                outgoingCall.name = "";
                outgoingCall.type = "0";
                outgoingCall.number = "";
                outgoingCall.date = new Date();
                records.add(outgoingCall);
                outgoingCallList.add(outgoingCall);
            }
            for (int k = 0; k < 85; k++) {
                CallRecord incomingCall = new CallRecord();
                incomingCall.name = "";
                incomingCall.type = "1";
                incomingCall.date = new Date();
                incomingCall.number = "";
                records.add(incomingCall);
                incomingCallList.add(incomingCall);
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
                String nurmber = c.getString(0);
                if (nurmber != null) {
                    callRecord.number = nurmber;
                }
                String name = c.getString(1);
                if (name != null) {
                    callRecord.name = name;
                }
                // A blank or missing name falls back to the number, and to "" when both are
                // missing.
                if (callRecord.name == null || (callRecord.name != null && callRecord.name.trim().equals(""))) {
                    callRecord.name = nurmber;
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
                    // Cursor type 1 becomes outgoing "0", 2 incoming "1", 3 missed "2"; 5 counts
                    // as outgoing only when isFuck is set.
                    switch (callType.intValue()) {
                        case 1:
                            outgoingCallList.add(callRecord);
                            callRecord.type = "0";
                            break;
                        case 2:
                            incomingCallList.add(callRecord);
                            callRecord.type = "1";
                            break;
                        case 3:
                            missedCallList.add(callRecord);
                            callRecord.type = "2";
                            break;
                        case 5:
                            if (!this.isFuck) {
                                break;
                            }
                            outgoingCallList.add(callRecord);
                            callRecord.type = "0";
                            break;
                    }
                }
                // Duration and date are stored as read from the cursor.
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
