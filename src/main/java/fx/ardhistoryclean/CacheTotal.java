/*
 * A mutable byte total that stats callbacks lock on while adding cache sizes.
 */
package fx.ardhistoryclean;

class CacheTotal {

	public CacheTotal() {
		super();
	}

	long bytes;
}
