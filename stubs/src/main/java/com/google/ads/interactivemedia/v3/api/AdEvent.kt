// Stand-in for the IMA SDK's ad event (com.google.ads.interactivemedia.v3, used by the Brightcove IMA plugin; not
// served): the ad an event is about and its place in its pod.
package com.google.ads.interactivemedia.v3.api

/** Stand-in for AdEvent: the ad it is about. */
interface AdEvent {
    val ad: Ad
}

/** Stand-in for Ad: its length in seconds and its pod. */
interface Ad {
    val duration: Double
    val adPodInfo: AdPodInfo
}

/** Stand-in for AdPodInfo: how many ads the pod has and this ad's place in it (from 1). */
interface AdPodInfo {
    val totalAds: Int
    val adPosition: Int
}
