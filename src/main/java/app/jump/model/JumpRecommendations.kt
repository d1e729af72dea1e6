/*
 * Serializable recommendations payload: a result list and status code, defaulting to empty and
 * 200.
 */
package app.jump.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("tv.accedo.elevate.service.jump.model.JumpRecommendations")
data class JumpRecommendations(
    val result: List<Result> = emptyList(),
    val statusCode: Int = 200,
)
