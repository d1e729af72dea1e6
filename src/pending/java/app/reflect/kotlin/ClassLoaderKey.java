/*
 * Identifies a class loader without keeping it alive, using a weak reference and the loader's
 * identity hash captured at construction.
 */
package app.reflect.kotlin;

import java.lang.ref.WeakReference;

public final class ClassLoaderKey {
   public final int identityHash;
   public final WeakReference<ClassLoader> loaderRef;

   public ClassLoaderKey(ClassLoader loader) {
      this.loaderRef = new WeakReference<>(loader);
      this.identityHash = System.identityHashCode(loader);
   }

   @Override
   public final boolean equals(Object other) {
      boolean equal = false;
      if (other instanceof ClassLoaderKey) {
         // Compares referents at call time, so two keys whose loaders were both collected compare
         // equal even if their hashes differ.
         if (this.loaderRef.get() == ((ClassLoaderKey) other).loaderRef.get()) {
            equal = true;
         }
      }

      return equal;
   }

   @Override
   public final int hashCode() {
      return this.identityHash;
   }

   @Override
   public final String toString() {
      // Used when the loader has been collected or its toString returns null.
      String fallback = "<null>";

      ClassLoader loader = this.loaderRef.get();
      if (loader != null) {
         String text = loader.toString();
         if (text != null) {
            return text;
         }
      }

      return fallback;
   }
}
