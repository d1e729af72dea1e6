/*
 * Empty final class; CdnProviders instantiates it while registering the Amazon entry.
 */
package app.net.cdn;

public final class AmazonMarker {}
