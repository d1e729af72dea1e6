/*
 * Single-method interface exposing a ClassifierRef through getDescriptor.
 */
package app.reflect.kotlin;

import app.descriptors.ClassifierRef;

public interface DescriptorOwner {
   ClassifierRef getDescriptor();
}
