/*
 * Callback that adds each accepted item's name to the registry given at construction.
 */
package db.wrap;

public final class RegistryForwarder implements NameRegistry.RegistryCallback {
    public final NameRegistry registry;

    public RegistryForwarder(NameRegistry registry) {
        this.registry = registry;
    }

    @Override
    public final void accept(NameRegistry registry, Object item) {
        // A non-wd.NamedItem item throws ClassCastException; the registry argument is unused, so
        // names always go to the stored registry.
        wd.NamedItem namedItem = (wd.NamedItem) item;
        this.registry.addName(namedItem.getName());
    }
}
