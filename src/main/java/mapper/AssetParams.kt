package mapper

import tv.accedo.elevate.domain.model.Asset

/** An asset's fields as player query parameters (id, title, description, playback URL). */
fun Asset.toMap(): Map<String, String> = mapOf(
    "id" to id,
    "title" to title,
    "description" to description,
    "playbackUrl" to externalUrl.orEmpty(),
)
