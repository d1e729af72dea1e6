/*
 * Serializable search payload with the same shape and defaults as the recommendations payload.
 */
package app.jump.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("tv.accedo.elevate.service.jump.model.JumpSearchResults")
data class JumpSearchResults(
    val result: List<Result> = emptyList(),
    val statusCode: Int = 200,
)
