/*
 * Empty final class; CdnProviders instantiates it while registering the Highwindws entry.
 */
package app.net.cdn;

public final class HighwindsMarker {}
