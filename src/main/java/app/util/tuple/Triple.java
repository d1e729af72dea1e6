/*
 * Holds three values with value-based equality: equals requires the exact same runtime class and
 * null-safe equal fields, and hashCode mixes the three field hashes with multiplier 31.
 */
package app.util.tuple;

import java.io.Serializable;

public final class Triple<T, U, V> implements Serializable {
   /**
    * Changing this value breaks deserialising instances written with it.
    */
   private static final long serialVersionUID = 9132146797132687885L;
   public final T first;
   public final U second;
   public final V third;

   /**
    * The third argument is typed Boolean and the generic casts are unchecked, so wrong types
    * surface only where fields are read as T, U or V.
    */
   public Triple(Object first, Object second, Boolean third) {
      this.first = (T) first;
      this.second = (U) second;
      this.third = (V) third;
   }

   @Override
   public final boolean equals(Object other) {
      boolean equal = true;
      if (this != other) {
         if (other == null) {
            return false;
         }

         if (!(super.getClass() != other.getClass())) {
            Triple triple = (Triple) other;
            Object value = triple.first;
            if (this.first == null) {
               if (value != null) {
                  return false;
               }
            } else if (!this.first.equals(value)) {
               return false;
            }

            value = triple.second;
            if (this.second == null) {
               if (value != null) {
                  return false;
               }
            } else if (!this.second.equals(value)) {
               return false;
            }

            value = triple.third;
            if (this.third == null) {
               if (value != null) {
                  return false;
               }
            } else if (!this.third.equals(value)) {
               return false;
            }
         } else {
            equal = false;
         }
      }

      return equal;
   }

   @Override
   public final int hashCode() {
      Object value = this.first;
      int thirdHash = 0;
      int hash;
      if (value == null) {
         hash = 0;
      } else {
         hash = value.hashCode();
      }

      // Computes ((h1 + 31) * 31 + h2) * 31 + h3 with null hashing to 0; all null gives 29791,
      // hashes 1, 2, 3 give 30817.
      hash = (hash + 31) * 31;
      value = this.second;
      int secondHash;
      if (value == null) {
         secondHash = 0;
      } else {
         secondHash = value.hashCode();
      }

      hash = (hash + secondHash) * 31;
      Object thirdValue = this.third;
      if (thirdValue != null) {
         thirdHash = thirdValue.hashCode();
      }

      return hash + thirdHash;
   }
}
