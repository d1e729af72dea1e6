// Stand-in for Google Cast's CastMediaOptions (play-services-cast-framework, not served).
package com.google.android.gms.cast.framework.media

/** Stand-in for CastMediaOptions: the expanded controller activity's class name. */
class CastMediaOptions(val expandedControllerActivityClassName: String?)
