/*
 * Empty final class; CdnProviders instantiates it while registering the Telefonica entry.
 */
package app.net.cdn;

public final class TelefonicaMarker {}
