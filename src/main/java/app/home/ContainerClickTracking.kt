/** Reports a tap on a rail's item with the rail's title. */
package app.home

import analytics.Analytics
import tv.accedo.elevate.domain.model.Asset

fun trackContainerItemClick(containerTitle: String, asset: Asset) {
    // One event per tap; the rail is named by its title rather than an id, so two rails sharing a
    // title report alike.
    Analytics.instance.track {
        name = "container.click-item"
        put("container", containerTitle)
        put("contentId", asset.id)
        put("title", asset.title)
    }
}
