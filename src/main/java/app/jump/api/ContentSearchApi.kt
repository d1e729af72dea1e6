/*
 * Defines the suspending calls for recommendation rails, similar content and search. Every call
 * takes a nullable subscriber id and a language, and both recommendation calls share one result
 * type.
 */
package app.jump.api

import app.jump.model.JumpRecommendations
import app.jump.model.JumpSearchResults

/** The JumpTV API: configured rails, similar content and search, for a subscriber in a language. */
interface ContentSearchApi {
    suspend fun getRecommendations(subscriberId: String?, id: String, language: String): JumpRecommendations

    suspend fun getAssetRecommendations(subscriberId: String?, contentId: String, language: String): JumpRecommendations

    suspend fun getSearch(subscriberId: String?, patterns: String, language: String): JumpSearchResults
}
