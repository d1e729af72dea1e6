/*
 * Sets a navigation deep link's URI pattern to the given URL exactly as passed.
 */
package app.deeplink

import androidx.navigation.NavDeepLinkDslBuilder

class RawDeepLinkBuilder(private val url: String) : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.uriPattern = url
    }
}
