/*
 * Wraps clicked content-provider metadata in a HandleContentProviderClickAction and hands it to
 * the callback, which does all of the handling.
 */
package app.navigation2

import tv.accedo.elevate.app.ElevateAction
import tv.accedo.elevate.domain.model.isp.ContentProviderMetadata

internal class ContentProviderClickHandler(
    private val callback: (ElevateAction) -> Unit
) : (ContentProviderMetadata) -> Unit {
    override fun invoke(metadata: ContentProviderMetadata) {
        callback(ElevateAction.HandleContentProviderClickAction(metadata))
    }
}
