/*
 * A fun interface, so any parser can be written as a lambda.
 */
package app.parser

import app.network.HttpResponse

/** Reads one CMS answer into the value a client call returns. */
fun interface ResponseParser<T> {
    fun parse(response: HttpResponse): T
}
