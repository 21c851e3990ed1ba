/*
 * Holds one call-log entry; every field starts non-null, with date set at creation.
 */
package fx.ardhistoryclean;

import java.util.Date;

public class CallRecord {
   Date date = new Date();
   long duration = 0;
   String name = "";
   String number = "";
   String type = "";
}
