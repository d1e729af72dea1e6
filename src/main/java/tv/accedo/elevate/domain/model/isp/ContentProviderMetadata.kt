/*
 * Pairs a content provider type with an optional external URL, which defaults to null.
 */
package tv.accedo.elevate.domain.model.isp

data class ContentProviderMetadata(
    val contentProviderType: ContentProviderType,
    val externalUrl: String? = null
)
