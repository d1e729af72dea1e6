// Stand-in for Google Cast's CastSession (com.google.android.gms:play-services-cast-framework, not served): the
// session type the app's cast state holds; members come with the cast stand-in that drives a session.
package com.google.android.gms.cast.framework

/** Stand-in for CastSession: a connected cast session. */
open class CastSession
