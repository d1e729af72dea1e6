/*
 * Serializable record of a user's ids, contact details, login provider and token timing.
 */
package tv.accedo.elevate.domain.model.account

import kotlinx.serialization.Serializable

/**
 * creationTimestamp takes the current epoch milliseconds when each instance is built;
 * expirationTimestamp defaults to zero.
 */
@Serializable
data class UserCredentials(
    val userId: String = "",
    val mobileNumber: String = "",
    val evCustomerId: String = "",
    val email: String = "",
    val loginProvider: Provider = Provider.UNKNOWN,
    val creationTimestamp: Long = System.currentTimeMillis(),
    val issuer: String = "",
    val expirationTimestamp: Long = 0,
    val tokenIdentifier: String = "",
)
