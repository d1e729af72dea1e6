/*
 * Extension properties on Rating give the prompt its drawable, its string resource and its colour.
 * icon and label use exhaustive whens, so a new Rating value stops compilation until it is mapped.
 * color reads a private map with getValue instead, which throws NoSuchElementException at runtime
 * for a missing entry.
 */
package app.dialog

import androidx.compose.ui.graphics.Color
import tv.accedo.elevate.domain.model.rating.Rating
import tv.app1001.android.R

/** How the rating prompt shows each answer: its face icon, its label and the colour of the label when picked. */
val Rating.icon: Int
    get() = when (this) {
        Rating.Angry -> R.drawable.rating_angry
        Rating.Sad -> R.drawable.rating_sad
        Rating.Neutral -> R.drawable.rating_neutral
        Rating.Happy -> R.drawable.rating_happy
        Rating.Excited -> R.drawable.rating_excited
    }

val Rating.label: Int
    get() = when (this) {
        Rating.Angry -> R.string.rating_angry
        Rating.Sad -> R.string.rating_sad
        Rating.Neutral -> R.string.rating_neutral
        Rating.Happy -> R.string.rating_happy
        Rating.Excited -> R.string.rating_excited
    }

val Rating.color: Color
    get() = Color(ratingColors.getValue(this))

/**
 * These are Long literals in 0xAARRGGBB form, which Color(Long) takes as ARGB. Every alpha byte is
 * FF, so every colour is fully opaque.
 */
private val ratingColors = mapOf(
    Rating.Angry to 0xFFE5484D, Rating.Sad to 0xFFF76B15, Rating.Neutral to 0xFFFFC53D,
    Rating.Happy to 0xFF46A758, Rating.Excited to 0xFF3E63DD,
)
