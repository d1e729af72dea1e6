/*
 * Sets a navigation deep link's URI pattern to the HTTPS web host with the given path appended.
 */
package app.deeplink

import androidx.navigation.NavDeepLinkDslBuilder

class WebDeepLinkBuilder(private val path: String) : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.uriPattern = "https://www.tvservice.example/$path"
    }
}
