// Stand-in for the IMA SDK's ad media info (com.google.ads.interactivemedia.v3, not served): the ad media that the ad
// player plays or pauses.
package com.google.ads.interactivemedia.v3.api.player

/** Stand-in for AdMediaInfo: the ad media's address. */
class AdMediaInfo(val url: String)
