package ei

import java.util.Calendar
import tv.accedo.elevate.domain.model.Movie

/** Text lines of a movie's details: its parental rating, genres, year, directors and cast. */
fun Movie.subtitleLabel(): String = parentalRatings.joinToString(", ") { it.rating }

fun Movie.raceLabel(): String = genres.joinToString(", ") { it.name }

fun Movie.yearLabel(): String =
    if (publishDate <= 0L) "" else Calendar.getInstance().apply { timeInMillis = publishDate }.get(Calendar.YEAR).toString()

fun Movie.directorLabel(): String = directors.joinToString(", ")

fun Movie.selectedPlayersLabel(): String = casts.joinToString(", ")
