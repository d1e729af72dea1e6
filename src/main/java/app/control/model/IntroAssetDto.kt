package app.control.model

/** The intro files the control CMS names: the intro video and its audio file (empty when none). */
data class IntroAssetDto(
    val primaryUrl: String = "",
    val secondaryUrl: String = "",
)
