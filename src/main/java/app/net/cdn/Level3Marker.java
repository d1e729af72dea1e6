/*
 * Empty final class; CdnProviders instantiates it while registering the Level3 entry.
 */
package app.net.cdn;

public final class Level3Marker {}
