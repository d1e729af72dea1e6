/*
 * Each list label joins its items with ", ", so an empty list gives an empty string.
 */
package ei

import java.util.Calendar
import tv.accedo.elevate.domain.model.MediaAsset

/** Text lines of a movie's (or programme's) details: its parental rating, genres, year, directors and cast. */
fun MediaAsset.subtitleLabel(): String = parentalRatings.joinToString(", ") { it.rating }

fun MediaAsset.raceLabel(): String = genres.joinToString(", ") { it.name }

/**
 * A zero or negative publishDate gives an empty label. Otherwise the year is read in the device's
 * calendar and zone, so a date near New Year can show a different year depending on the zone.
 */
fun MediaAsset.yearLabel(): String =
    if (publishDate <= 0L) "" else Calendar.getInstance().apply { timeInMillis = publishDate }.get(Calendar.YEAR).toString()

fun MediaAsset.directorLabel(): String = directors.joinToString(", ")

fun MediaAsset.selectedPlayersLabel(): String = casts.joinToString(", ")
