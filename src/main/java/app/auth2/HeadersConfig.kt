/*
 * Appends each caller header, then a JSON Content-Type. Because append adds values rather than
 * replacing them, a caller-supplied Content-Type ends up sent twice.
 */
package app.auth2

import io.ktor.http.HeadersBuilder

internal class HeadersConfig(
    private val headers: Map<String, String>
) : (HeadersBuilder) -> Unit {

    override fun invoke(builder: HeadersBuilder) {
        headers.forEach { header ->
            builder.append(header.key, header.value)
        }

        builder.append("Content-Type", "application/json")
    }
}
