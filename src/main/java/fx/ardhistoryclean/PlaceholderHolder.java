/*
 * Empty final class with no members; it cannot be subclassed.
 */
package fx.ardhistoryclean;

public final class PlaceholderHolder {
}
