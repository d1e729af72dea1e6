/*
 * Sequence that can also pick out a sub-sequence by integer index.
 */
package sequence;

public interface IndexedSequence<T> extends Sequence<T> {
    Sequence<T> select(int index);
}
