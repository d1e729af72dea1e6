/*
 * Effect carrying the Media to open, typed as ElevateEffect.
 */
package app.injection

import tv.accedo.elevate.app.ElevateEffect as PlayerEffect
import tv.accedo.elevate.domain.model.Media

data class OpenPlayerEffect(
    val media: Media
) : PlayerEffect
