/*
 * Joins the base declaration and descriptor contracts into one type.
 */
package model.descriptors;

import symbols.BaseDeclaration;

public interface Declaration extends BaseDeclaration, Descriptor {
}
