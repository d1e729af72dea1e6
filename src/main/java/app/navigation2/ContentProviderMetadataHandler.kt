/*
 * Wraps a clicked content-provider metadata item in HandleContentProviderClickAction and hands
 * that action to the stored callback, one action per click.
 */
package app.navigation2

import tv.accedo.elevate.app.ElevateAction
import tv.accedo.elevate.domain.model.isp.ContentProviderMetadata

class ContentProviderMetadataHandler(
    private val callback: (ElevateAction) -> Unit
) : (ContentProviderMetadata) -> Unit {
    override fun invoke(item: ContentProviderMetadata) = callback(
        ElevateAction.HandleContentProviderClickAction(
            contentProviderMetadata = item
        )
    )
}
