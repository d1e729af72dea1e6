/*
 * Holds the ReflectionFactory chosen once when the class loads and sends all of its static helpers
 * through it, so which implementation answers kClass, property and type calls depends on that
 * single choice.
 */
package kotlin.jvm.internal;

import reflectimpl.ReflectionFactoryImpl;

import reflect.KClass;
import reflect.KMutableProperty0;
import reflect.KProperty2;
import reflect.KType;
import reflect.KTypeProjection;

import java.util.Collections;
import java.util.List;

public final class Reflection {
   public static final ReflectionFactory factory;
   public static final KClass[] emptyKClassArray;

   static {
      ReflectionFactory instance = null;

      // Falls back to the basic factory when the full reflection implementation is unavailable.
      try {
         // Never runs; it only makes the checked ClassNotFoundException catch below legal, since
         // newInstance on a class literal does not declare it.
         if (false) {
            throw (ClassNotFoundException) null;
         }
         // NoClassDefFoundError covers the implementation class being absent at run time, and
         // ClassCastException covers it not being a ReflectionFactory.
         instance = (ReflectionFactory)ReflectionFactoryImpl.class.newInstance();
      } catch (ClassCastException e) {
      } catch (ClassNotFoundException e) {
      } catch (IllegalAccessException e) {
      } catch (InstantiationException e) {
      } catch (NoClassDefFoundError e) {
      }

      ReflectionFactory selected = instance;
      if (instance == null) {
         selected = new ReflectionFactory();
      }

      factory = selected;
      emptyKClassArray = new KClass[0];
   }

   public static KClass kClass(Class jClass) {
      return factory.kClass(jClass);
   }

   public static KMutableProperty0 mutableProperty0(MutablePropertyReference0 property) {
      return factory.mutableProperty0(property);
   }

   public static KProperty2 property2(PropertyReference2 property) {
      return factory.property2(property);
   }

   /**
    * Wraps the projection as the single argument of a non-null List type, so a projection of
    * String yields List<String>.
    */
   public static KType typeOfArgument(KTypeProjection projection) {
      KClass listClass = kClass(List.class);
      List arguments = Collections.singletonList(projection);
      return factory.createType(listClass, arguments, false);
   }

   /**
    * Builds a non-null type for the class with no type arguments.
    */
   public static KType typeOfClass(Class jClass) {
      KClass kClass = kClass(jClass);
      List arguments = Collections.emptyList();
      return factory.createType(kClass, arguments, false);
   }

   public Reflection() {
   }
}
