// Stand-in for Play services' WebImage (play-services-base, not served): an image address.
package com.google.android.gms.common.images

import android.net.Uri

/** Stand-in for WebImage: the image's URL. */
class WebImage(val url: Uri)
