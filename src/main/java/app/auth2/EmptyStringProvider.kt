/*
 * A shared lambda of the same () -> String shape as the tokenProvider parameters taken elsewhere.
 */
package app.auth2

internal val EmptyStringProvider = { "" }
