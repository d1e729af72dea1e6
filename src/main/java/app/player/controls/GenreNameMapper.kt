/*
 * Maps each genre to its name, as a reusable function object.
 */
package app.player.controls

import tv.accedo.elevate.domain.model.Genre

internal object GenreNameMapper : (Genre) -> String {
    override fun invoke(genre: Genre) = genre.name
}
