/*
 * Empty interface with no methods; implementing it adds no behaviour.
 */
package app.reflect.kotlin;

public interface Marker {
}
