/*
 * Two appendPath extensions, where the app's UrlBuilder delegates to the ktor URLBuilder one.
 */
package paths

import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments
import urls.UrlBuilder

/** Appends [segments] to the URL's path, each encoded as one segment. */
fun URLBuilder.appendPath(vararg segments: String): URLBuilder = appendPathSegments(*segments)

/** Appends [segments] to the path of the URL being built. */
fun UrlBuilder.appendPath(vararg segments: String) {
    // Changes the wrapped url in place; nothing is returned.
    url.appendPath(*segments)
}
