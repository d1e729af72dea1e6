package app.tracking

import tv.accedo.elevate.domain.model.MediaAsset

/** The properties an analytics event carries about an asset: its id and title. */
fun MediaAsset.toTrackingProperties(): Map<String, String> = mapOf("contentId" to id, "title" to title)
