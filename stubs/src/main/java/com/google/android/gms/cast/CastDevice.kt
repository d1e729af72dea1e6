// Stand-in for Google Cast's CastDevice (play-services-cast, not served): the receiver a session is connected to.
package com.google.android.gms.cast

/** Stand-in for CastDevice: its user-visible name. */
class CastDevice(val friendlyName: String)
