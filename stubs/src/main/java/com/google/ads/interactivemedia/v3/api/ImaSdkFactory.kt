// Stand-in for the IMA SDK's factory and ads request (com.google.ads.interactivemedia.v3, not served): the app builds
// the request that it hands the ad plug-in (com.brightcove.ima.GoogleIMAComponent), which loads its ad tag.
package com.google.ads.interactivemedia.v3.api

/** Stand-in for ImaSdkFactory: makes ads requests. */
class ImaSdkFactory private constructor() {
    fun createAdsRequest() = AdsRequest()

    companion object {
        // Each call makes a new factory in this stub, unlike the IMA SDK, whose getInstance
        // returns one shared factory.
        @JvmStatic
        fun getInstance() = ImaSdkFactory()
    }
}

/** Stand-in for AdsRequest: the ad tag (a VMAP document's address) to load. */
class AdsRequest {
    var adTagUrl: String? = null
}
