/*
 * Empty final class; CdnProviders instantiates it while registering the Fastly entry.
 */
package app.net.cdn;

public final class FastlyMarker {}
