package fx.ardhistoryclean;

import java.util.Comparator;
import java.util.Map;

class SizeComparator implements Comparator {
	
	final showcachedetails activity;
	
	SizeComparator(final showcachedetails activity)
	{
		this.activity = activity;
	}
	
	// Sorts by "sizen" in descending order
	public int compareBySize(Map<String, Object> item1, Map<String, Object> item2)
    {
        long n1= (Long)(item1.get("sizen"));
        long n2= (Long)(item2.get("sizen"));
        // Larger sizes sort first: with sizes 500 and 200 this returns -1. Both maps must hold a
        // Long under "sizen".
        return n1 > n2 ? -1 : (n1 < n2 ? 1 : 0);
    }

	@SuppressWarnings("unchecked")
	@Override
	public int compare(Object object1, Object object2) {
		return compareBySize((Map<String,Object>)object1,(Map<String,Object>)object2);
	}
	
}
