/*
 * Empty class; ProviderFactory's id 6 case returns a new instance.
 */
package app.injection;

public final class PlaceholderProvider {
}
