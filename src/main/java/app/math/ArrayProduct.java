/*
 * Keeps an int array together with the product of its elements, computed once by Reducer in the
 * constructor, and a float array sized by that product.
 */
package app.math;

public final class ArrayProduct {
   public int[] values;
   public int product;
   public float[] scaled;

   static {
      new ArrayProduct.Reducer();
   }

   public ArrayProduct(int[] values) {
      this.values = values;
      // The assignment inside the brackets stores product first, so {2, 3} gives product 6 and a
      // six-element scaled array.
      this.scaled = new float[this.product = Reducer.product(values)];
   }

   public static final class Reducer {
      // Multiplies all elements together; an empty array has no product.
      public static final int product(int[] values) {
         boolean empty = values.length == 0;
         if (empty) {
            throw new UnsupportedOperationException("Empty array can't be reduced.");
         }

         int result = values[0];
         int index = 1;
         int lastIndex = values.length - 1;
         if (index > lastIndex) {
            return result;
         }

         while (true) {
            // Wraps silently on int overflow; for {2, 3, 4} result goes 2, then 6, then 24,
            // returned when index reaches lastIndex.
            result *= values[index];
            if (index == lastIndex) {
               return result;
            }

            index++;
         }
      }
   }
}
