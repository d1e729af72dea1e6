/*
 * Callable object returning five Rating values, ordered by each value's index.
 */
package tv.accedo.elevate.domain.model.rating

internal object RatingsProvider : () -> List<Rating> {
    /**
     * Final order comes from sortedBy index, not listing order.
     */
    override fun invoke(): List<Rating> = listOf(
        Rating.Happy,
        Rating.Excited,
        Rating.Neutral,
        Rating.Sad,
        Rating.Angry,
    ).sortedBy { it.index }
}
