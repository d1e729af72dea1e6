/*
 * Shared KotlinClassifier whose class, constructor, function and property lookups throw
 * UnsupportedOperationError with one fixed message and code 1, while getLocalProperty answers
 * null, so callers reaching it learn that local functions, lambdas and similar declarations cannot
 * be introspected.
 */
package app.reflect.kotlin;

import app.descriptors.ConstructorInfo;
import app.descriptors.FunctionInfo;
import app.descriptors.PropertyInfo;
import app.errors.UnsupportedOperationError;
import app.names.MemberName;

import java.util.Collection;

public final class LocalClassDescriptor extends KotlinClassifier {
   /**
    * Single shared instance; it holds no state, so one object serves every caller.
    */
   public static final LocalClassDescriptor INSTANCE = new LocalClassDescriptor();

   @Override
   public final Class<?> getJClass() {
      throw new UnsupportedOperationError("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection", 1);
   }

   @Override
   public final Collection<ConstructorInfo> getConstructors() {
      throw new UnsupportedOperationError("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection", 1);
   }

   @Override
   public final Collection<FunctionInfo> getFunctions(MemberName name) {
      throw new UnsupportedOperationError("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection", 1);
   }

   /**
    * Returns null for every index instead of throwing, so callers must check for null.
    */
   @Override
   public final PropertyInfo getLocalProperty(int index) {
      return null;
   }

   @Override
   public final Collection<PropertyInfo> getProperties(MemberName name) {
      throw new UnsupportedOperationError("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection", 1);
   }
}
