/*
 * Empty final class; CdnProviders instantiates it while registering the Akamai entry.
 */
package app.net.cdn;

public final class AkamaiMarker {}
