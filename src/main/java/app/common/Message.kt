/*
 * Carries an id and optional text; the id defaults to zero and the text to null.
 */
package app.common

data class Message(
    val id: Long = 0L,
    val text: String? = null
)
