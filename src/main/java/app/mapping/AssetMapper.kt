/*
 * Prefixes a path with the resizer base URL, read from the configuration's current state on every
 * call, with no separator added between them.
 */
package app.mapping

import app.datastore.ApplicationConfigurationDataSource

/** Turns the image path of a CMS item into a URL under the configured image resizer service. */
class AssetMapper(private val configuration: ApplicationConfigurationDataSource) {
    fun toUrl(path: String): String = configuration.applicationConfigState.value.imageResizerServiceUrl + path
}
