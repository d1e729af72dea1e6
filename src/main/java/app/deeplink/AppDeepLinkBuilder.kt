/*
 * Sets a navigation deep link's URI pattern to the app's custom scheme and host with the given
 * path appended.
 */
package app.deeplink

import androidx.navigation.NavDeepLinkDslBuilder

class AppDeepLinkBuilder(private val path: String) : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.uriPattern = "tvservice://tvservice.example/$path"
    }
}
