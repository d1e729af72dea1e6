/*
 * Empty final class; CdnProviders instantiates it while registering the Cloudfront entry.
 */
package app.net.cdn;

public final class CloudfrontMarker {}
