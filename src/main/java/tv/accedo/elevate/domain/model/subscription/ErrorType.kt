/*
 * Serializable enum of two error kinds, kept from code shrinking by @Keep.
 */
package tv.accedo.elevate.domain.model.subscription

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
enum class ErrorType{
    UNAUTHORIZED,UNDEFINED
}
