/*
 * Holds one final public Long field that is null for every instance.
 */
package app.model2;

public final class ValueHolder {
  public final Long value = null;
}
