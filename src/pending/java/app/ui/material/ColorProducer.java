/*
 * Single-method contract mapping a long, a float, a composer and an int to a long.
 */
package app.ui.material;

public interface ColorProducer {
    long produce(long j, float f, n0.i_2 composer, int i);
}
