/*
 * Extends n0.m1_2 with getState, which returns an n0.u2_2 of the same type T.
 */
package snapshot.state;

public interface StateProvider<T> extends n0.m1_2<T> {
    n0.u2_2<T> getState();
}
