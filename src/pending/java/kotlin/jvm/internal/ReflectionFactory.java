/*
 * Basic reflection factory: property and function requests return their argument unchanged, while
 * classes, packages and types are wrapped in new reference objects. Reflection uses it when the
 * full implementation cannot be loaded.
 */
package kotlin.jvm.internal;

import java.util.List;

import reflect.KClass;
import reflect.KDeclarationContainer;
import reflect.KFunction;
import reflect.KMutableProperty0;
import reflect.KMutableProperty1;
import reflect.KMutableProperty2;
import reflect.KProperty2;
import reflect.KType;

public class ReflectionFactory {
   public KFunction function(FunctionReference function) {
      return function;
   }

   public KClass kClass(Class jClass) {
      return new ClassReference(jClass);
   }

   public KDeclarationContainer kPackage(Class jClass, String name) {
      return new PackageReference(jClass, name);
   }

   public KMutableProperty0 mutableProperty0(MutablePropertyReference0 property) {
      return property;
   }

   public KMutableProperty1 mutableProperty1(MutablePropertyReference1 property) {
      return property;
   }

   public KProperty2 property2(PropertyReference2 property) {
      return property;
   }

   public KMutableProperty2 mutableProperty2(MutablePropertyReference2 property) {
      return property;
   }

   public String renderLambdaToString(FunctionBase function) {
      // Reads the first generic interface, so the class must implement at least one; a plain,
      // non-parameterized interface renders as "interface ..." and keeps its full name.
      String rendered = function.getClass().getGenericInterfaces()[0].toString();
      // 21 is the length of the "kotlin.jvm.functions." prefix
      if (rendered.startsWith("kotlin.jvm.functions.")) {
         // "kotlin.jvm.functions.Function1<java.lang.String, kotlin.Unit>" becomes
         // "Function1<java.lang.String, kotlin.Unit>".
         rendered = rendered.substring(21);
      }

      return rendered;
   }

   public String renderLambda(Lambda lambda) {
      return this.renderLambdaToString(lambda);
   }

   public KType createType(KClass classifier, List arguments, boolean nullable) {
      return new TypeReference(classifier, arguments, nullable);
   }
}
