/*
 * Declares an empty interface; implementing it adds no methods to a class.
 */
package cj;

public interface MDCAdapter {
}
