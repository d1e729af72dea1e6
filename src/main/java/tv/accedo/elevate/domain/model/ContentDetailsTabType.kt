/*
 * Names three tab kinds: episodes, recommendations and trailer.
 */
package tv.accedo.elevate.domain.model

enum class ContentDetailsTabType {
    EPISODES, RECOMMENDATIONS, TRAILER
}
