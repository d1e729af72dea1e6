/*
 * Each extension joins one list of the show with ", ". An empty list gives an empty string.
 */
package app.contentdetail.text

import tv.accedo.elevate.domain.model.Show

/** The show's lines on its details screen: parental ratings, genres and directors, each joined by commas. */
fun Show.ratingText(): String = parentalRatings.joinToString(", ") { it.rating }

fun Show.genresText(): String = genres.joinToString(", ") { it.name }

fun Show.directorText(): String = directors.joinToString(", ")
