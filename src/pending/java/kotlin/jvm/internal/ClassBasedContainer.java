/*
 * Declaration container backed by a Java class, which getJClass returns.
 */
package kotlin.jvm.internal;

import reflect.KDeclarationContainer;

public abstract interface ClassBasedContainer extends KDeclarationContainer {
   public abstract Class<?> getJClass();
}
