/*
 * Holds the byte sum shared by every SizeObserver of one measurement; updates lock on this object.
 */
package fx.ardhistoryclean.widget;

class ScanTotal {

	long total;
	final CacheWidget.UpdateService service;

	ScanTotal(CacheWidget.UpdateService service) {
		this.service = service;
	}

}
