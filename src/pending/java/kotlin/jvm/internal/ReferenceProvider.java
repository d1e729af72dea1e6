/*
 * Exposes the FunctionReferenceBase behind an object through getReference.
 */
package kotlin.jvm.internal;

public interface ReferenceProvider {
    FunctionReferenceBase getReference();
}
