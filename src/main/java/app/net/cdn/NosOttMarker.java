/*
 * Empty final class; CdnProviders instantiates it while registering the NosOtt entry.
 */
package app.net.cdn;

public final class NosOttMarker {}
