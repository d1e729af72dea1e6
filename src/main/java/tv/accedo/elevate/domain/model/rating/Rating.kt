/*
 * Lists the rating choices in ascending score order. ratings calls RatingsProvider on every read
 * rather than caching a list.
 */
package tv.accedo.elevate.domain.model.rating

/**
 * The answers of the content rating prompt; index is the score sent to the rating API, from 1
 * (Angry) to 5 (Excited).
 */
enum class Rating(val index: Int) {
    Angry(1),
    Sad(2),
    Neutral(3),
    Happy(4),
    Excited(5);

    companion object {
        val ratings: List<Rating>
            get() = RatingsProvider()
    }
}
