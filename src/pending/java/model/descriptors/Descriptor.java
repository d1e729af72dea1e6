/*
 * Descriptor contract that adds package scope, type parameters, the enclosing named entity and a
 * type table on top of the base descriptor and scoped element.
 */
package model.descriptors;

import metadata.PackageScope;
import metadata.TypeParameters;

import symbols.BaseDescriptor;
import symbols.ScopedElement;

public interface Descriptor extends BaseDescriptor, ScopedElement {
    PackageScope getPackageScope();

    TypeParameters getTypeParameters();
    public abstract NamedEntity getOuterScope();
    public abstract tables.TypeTable getTypeTable();
}
