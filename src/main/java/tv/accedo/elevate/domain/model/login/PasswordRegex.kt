package tv.accedo.elevate.domain.model.login

import kotlinx.serialization.Serializable

/*
 Data model for password regex
 */
@Serializable
data class PasswordRegex(
    val key: String = "",
    val regex: String = "",
    val flags: String = ""
)
