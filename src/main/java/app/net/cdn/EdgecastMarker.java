/*
 * Empty final class; CdnProviders instantiates it while registering the Edgecast entry.
 */
package app.net.cdn;

public final class EdgecastMarker {}
