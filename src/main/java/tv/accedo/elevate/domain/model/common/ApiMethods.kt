/*
 * Lists the HTTP request methods as constants, one per verb.
 */
package tv.accedo.elevate.domain.model.common

enum class ApiMethods {
    GET,
    POST,
    PUT,
    DELETE,
    PATCH
}
