/*
 * Single-method interface returning a TypeInfo from getInfo.
 */
package app.util.collect;

import app.types.TypeInfo;

public interface TypeInfoHolder<E> {
   TypeInfo getInfo();
}
