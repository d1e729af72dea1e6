/*
 * Returns a handler that wraps each ContentProviderMetadata in HandleContentProviderClickAction
 * and passes it on to onProviderSelected.
 */
package app.navigation2

import tv.accedo.elevate.app.ElevateAction
import tv.accedo.elevate.domain.model.isp.ContentProviderMetadata

fun useProviderMetadataMapper(onProviderSelected: (ElevateAction) -> Unit): (ContentProviderMetadata) -> Unit =
    {
        onProviderSelected(ElevateAction.HandleContentProviderClickAction(it))
    }
