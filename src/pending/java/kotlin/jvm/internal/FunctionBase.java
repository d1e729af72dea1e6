/*
 * Kotlin function type that reports its parameter count through getArity.
 */
package kotlin.jvm.internal;

public interface FunctionBase<R> extends kotlin.Function<R> {
    int getArity();
}
