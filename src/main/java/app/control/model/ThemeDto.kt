package app.control.model

import kotlinx.serialization.Serializable

/** The custom intro setting of the control CMS (its customIntro JSON): whether it is on and may be skipped. */
@Serializable
data class ThemeDto(
    val enabled: Boolean = false,
    val skippable: Boolean = false,
)
