/*
 * Serializable intro settings: two flags defaulting to false and two non-null file strings
 * defaulting to empty.
 */
package tv.accedo.elevate.domain.model.cms

import kotlinx.serialization.Serializable

@Serializable
data class IntroAsset(
    val customIntroEnabled:        Boolean = false,
    val includeAudio:              Boolean = false,
    val introFileAndroid:          String  = "",
    val introAudioFileAndroid:     String  = "",
)
