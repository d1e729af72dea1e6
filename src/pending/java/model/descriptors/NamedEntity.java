/*
 * Base entity that also reports a name for display.
 */
package model.descriptors;

import symbols.BaseEntity;

public interface NamedEntity extends BaseEntity {
    public abstract String getDisplayName();
}
